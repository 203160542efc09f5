package app.seldaro.lambda;

import app.common.AppUtilKt;

import fy.z_2;

import r2.s_2;

import ty.a_2;
import ty.e_2;

/**
 * Renders ArrowButtonsRow from the stored arguments. Only the first invoke argument is used, as
 * the composer. The second is ignored.
 */
public final class FloatingContent implements e_2 {
    public final s_2 modifier;
    public final boolean enabled;
    public final float weight;
    public final a_2 content;
    public final a_2 footer;

    /**
     * The trailing int is never stored or read.
     */
    public FloatingContent(s_2 modifier, boolean enabled, float weight, a_2 content, a_2 footer, @SuppressWarnings("unused") int i) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.weight = weight;
        this.content = content;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        AppUtilKt.ArrowButtonsRow(modifier, enabled, weight, content, footer, (androidx.compose.runtime.s_2) a,
                androidx.compose.runtime.b_2.C(1));
        return z_2.a;
    }
}
