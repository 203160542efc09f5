package app.zenmetor;

import androidx.compose.foundation.layout.u1_2;
import androidx.compose.runtime.Composer;

import app.topbar.m1_2;

import com.talsarex.main.R;

import kotlin.Unit;

import app.ui.screens.p_2;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

/**
 * Draws the redo icon and label in the fixed y2.p_2.j_2 tint, with padding applied through the
 * modifier.
 */
public final class RedoAnalysisButton implements Function2 {

    public final float padding;

    public RedoAnalysisButton(float padding) {
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = (Integer) changedArg;
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            // When the check above passes, the icon and label are looked up again on each call.
            Painter icon = n00.b_2.t0(R.drawable.ic_redo, 0, composer);
            String label = p_2.h0(R.string.redo_analysis_button_label, composer);
            long tint = y2.p_2.j_2;
            m1_2.a(icon, label, u1_2.k(Modifier.Companion, this.padding), tint, composer, 3456, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
