/*
 * Compose content callback invoked with a Composer and a changed mask. It picks one of two
 * composable functions by kind and forwards the stored content, the enabled flag and adjusted
 * change flags.
 */
package app.skin.screen;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.modifier.Modifier2;
import app.util2.AppUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 expects a Function1 as content, any other kind a Modifier2; a mismatch throws
 * ClassCastException on invoke.
 */
public final class ComposableContentAction implements Function2 {
    /**
     * Selects the target in invoke: 0 routes to a_2.h, and every other value routes to
     * AppUtils.toggleContent.
     */
    public final int kind;
    public final Object content;
    public final boolean enabled;
    /**
     * Change mask captured at creation. invoke does not use the incoming mask and builds the one
     * it passes on from this value.
     */
    public final int changedFlags;

    public ComposableContentAction(Object content, boolean enabled, int changedFlags, int kind) {
        this.kind = kind;
        this.content = content;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.kind) {
            case 0:
                Function1 content = (Function1) this.content;
                Composer composer = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                // Bit 0 is forced on before updateChangedFlags; for example, stored flags 6 go in
                // as 7.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                com.google.common.util.concurrent.a_2.h(content, this.enabled, composer, changed);
                break;
            default:
                Modifier2 content2 = (Modifier2) this.content;
                Composer composer2 = (Composer) composerValue;
                ((Integer) changedValue).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AppUtils.toggleContent(content2, this.enabled, composer2, changed2);
                break;
        }
        return Unit.INSTANCE;
    }
}
