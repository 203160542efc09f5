/*
 * Composable callback that draws NetworkInfoScreenKt.StatusIcon with the enabled flag, size and
 * color captured at construction, then returns Unit.INSTANCE.
 */
package app.inbox.ui2;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSkinScreenContent implements Function2 {

    public final boolean isEnabled;
    public final float size;
    public final long color;
    public final int flags;
    public final int modifierFlags;

    public ComposeSkinScreenContent(boolean isEnabled, float size, long color, int flags, int modifierFlags) {
        this.isEnabled = isEnabled;
        this.size = size;
        this.color = color;
        this.flags = flags;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        Unit unit = Unit.INSTANCE;
        // flags | 1 sets the lowest bit before updateChangedFlags, so flags 6 is passed in as 7.
        // modifierFlags goes through as it was stored.
        NetworkInfoScreenKt.StatusIcon(isEnabled, size, color, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1), modifierFlags);
        return unit;
    }
}
