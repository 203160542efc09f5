/*
 * Recompose-scope lambda that calls SylaRexKt.AnimatedVisibilityBox again with the visible flag
 * and padding captured at construction.
 */
package app.zenmetor;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SylaRexLabel implements Function2 {

    public final int changedBits;
    public final boolean visible;
    public final float padding;

    public SylaRexLabel(float padding, int changedBits, boolean visible) {
        this.visible = visible;
        this.padding = padding;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored changedBits with the lowest bit set feed updateChangedFlags, not the unboxed
        // changedArg; for example, 0 becomes 1.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        SylaRexKt.AnimatedVisibilityBox(this.visible, this.padding, composer, changed);
        return Unit.INSTANCE;
    }
}
