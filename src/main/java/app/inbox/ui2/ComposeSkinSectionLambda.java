/*
 * Composable callback that draws one section of the network info screen for a
 * ConnectionStatusViewModel. The kind set at construction decides which section is drawn, and
 * every call returns Unit.INSTANCE.
 */
package app.inbox.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSkinSectionLambda implements Function2 {

    /**
     * Fixed at construction, so one instance always draws the same section on every recomposition.
     */
    public final int kind;
    public final ConnectionStatusViewModel owner;

    public ComposeSkinSectionLambda(ConnectionStatusViewModel owner, int changed, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        // The cast assumes the first argument is a Composer, and any other type throws
        // ClassCastException.
        Composer composer2 = (Composer) composer;
        // 0, 1 and 2 pick the wifi button, the connection section and the wifi section. Any other
        // kind draws the device section. All of them pass the same updateChangedFlags(1).
        switch (kind) {
            case 0 -> {
                NetworkInfoScreenKt.WifiActionButton(this.owner, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
            case 1 -> {
                NetworkInfoScreenKt.ConnectionInfoSection(this.owner, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
            case 2 -> {
                NetworkInfoScreenKt.WifiInfoSection(this.owner, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
            default ->
            {
                NetworkInfoScreenKt.DeviceInfoSection(this.owner, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
            }
        }
        // Returned for every kind, so callers cannot tell from the result which section was drawn.
        return Unit.INSTANCE;
    }
}
