/*
 * Composable lambda that, on each non-skipped call, loads the ic_redo drawable and the
 * redo_analysis_button_label string and passes them to m1_2.a. The padding float is its only
 * state, so instances differ only in the Modifier built from it.
 */
package app.zenmetor;

import androidx.compose.foundation.layout.u1_2;
import androidx.compose.runtime.Composer;

import app.topbar.m1_2;

import com.talsarex.main.R;

import kotlin.Unit;

import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

/**
 * Draws the redo icon and label in the fixed y2.p_2.j_2 tint, sized through the modifier.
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
        // Only flags whose low two bits equal 2, together with composer.getSkipping() returning
        // true, skip the body. skipToGroupEnd then keeps the earlier output.
        if ((flags & 3) != 2 || !composer.getSkipping()) {
            Painter icon = PainterResources_androidKt.painterResource(R.drawable.ic_redo, composer, 0);
            String label = StringResources_androidKt.stringResource(R.string.redo_analysis_button_label, composer, 0);
            long tint = y2.p_2.j_2;
            m1_2.a(icon, label, u1_2.k(Modifier.Companion, this.padding), tint, composer, 3456, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
