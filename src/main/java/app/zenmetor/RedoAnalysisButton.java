package app.zenmetor;

import androidx.compose.foundation.layout.u1_2;
import androidx.compose.runtime.s_2;

import app.topbar.m1_2;

import com.talsarex.main.R;

import fy.z_2;

import app.ui.screens.p_2;

/**
 * Draws the redo icon and label in the fixed y2.p_2.j_2 tint, with padding applied through the
 * modifier.
 */
public final class RedoAnalysisButton implements ty.e_2 {

    public final float padding;

    public RedoAnalysisButton(float padding) {
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        s_2 composer = (s_2) composerArg;
        int flags = (Integer) changedArg;
        if (composer.O(flags & 1, (flags & 3) != 2)) {
            // When the check above passes, the icon and label are looked up again on each call.
            c3.c_2 icon = n00.b_2.t0(R.drawable.ic_redo, 0, composer);
            String label = p_2.h0(R.string.redo_analysis_button_label, composer);
            long tint = y2.p_2.j_2;
            m1_2.a(icon, label, u1_2.k(r2.p_2.a, this.padding), tint, composer, 3456, 0);
        } else {
            com.talsarex.main.R();
        }
        return z_2.a;
    }
}
