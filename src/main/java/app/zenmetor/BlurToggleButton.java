/*
 * Composable lambda that draws a toggle icon whose drawable and label both follow the captured
 * blurred flag. It sends them, with the fixed y2.p_2.j_2 tint and a Modifier built from the
 * padding field, to m1_2.a.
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

public final class BlurToggleButton implements Function2 {

    public final float padding;

    public final boolean blurred;

    public BlurToggleButton(boolean isBlurred, float padding) {
        this.blurred = isBlurred;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int i = (Integer) changedArg;
        // The body is skipped only when the low two flag bits equal 2 and the composer reports
        // skipping. Flags 0 or 1 always redraw.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            boolean blurred = this.blurred;
            // True pairs ic_show_image with the hide-blur label, and false pairs ic_hide_image
            // with the show-blur label. Both read one local, so they flip together.
            Painter icon = PainterResources_androidKt.painterResource(blurred ? R.drawable.ic_show_image : R.drawable.ic_hide_image, composer, 0);
            String str = StringResources_androidKt.stringResource(blurred ? R.string.skin_analysis_result_hide_blur : R.string.skin_analysis_result_show_blur, composer, 0);
            long tint = y2.p_2.j_2;
            m1_2.a(icon, str, u1_2.k(Modifier.Companion, this.padding), tint, composer, 3456, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
