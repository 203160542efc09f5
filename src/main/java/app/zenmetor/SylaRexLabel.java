package app.zenmetor;

import androidx.compose.runtime.s_2;

import fy.z_2;

/**
 * Repeats AnimatedVisibilityBox with the captured visible flag and padding.
 */
public final class SylaRexLabel implements ty.e_2 {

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
        s_2 composer = (s_2) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is always forced on; captured bits 2 become 3.
        int changed = androidx.compose.runtime.b_2.C(this.changedBits | 1);
        SylaRexKt.AnimatedVisibilityBox(this.visible, this.padding, composer, changed);
        return z_2.a;
    }
}
