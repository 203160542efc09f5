/*
 * Function2 used as Compose content. Depending on mode, it shows a string resource as styled text
 * or passes the id to SylaRexScreenKt.CountdownTimer. Modes 0 to 2 share one skip rule and differ
 * only in text style and color. The default branch does no skip check. The two-argument
 * constructor discards its mode argument, so only the three-argument form reaches modes 0 to 2.
 */
package app.feedback2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.graphics.Colors;

import app.lambdas.Font;

import app.scan.criteria.SylaRexScreenKt;

import app.text.TextAlignment;

import app.theme2.ColorPalette;
import app.theme2.TypographyStyles;

import app.topbar.TextComposable;

import app.ui.screens.BaseEncoder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContent implements Function2 {
    public final int mode;
    public final int stringResId;

    // Always selects the default branch of invoke.
    public TextContent(int stringResId, int mode) {
        this.mode = 3;
        this.stringResId = stringResId;
    }
    
    /**
     * Keeps the given mode. The extra byte only tells this signature apart from the two-argument
     * one.
     */
    public TextContent(int stringResId, int mode, byte unused) {

        this.mode = mode;
        this.stringResId = stringResId;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                Composer content = (Composer) p1;
                int changed = (Integer) p2;
                // When the O check on the changed flags fails, no text is emitted and only
                // content.skipToGroupEnd() runs.
                if (!((changed & 3) != 2 || !content.getSkipping())) {
                    content.skipToGroupEnd();
                } else {
                    String str2 = BaseEncoder.stringResource(stringResId, content);
                    // Mode 0 sets its color by copying TextStyle08 with Color17. Modes 1 and 2
                    // pass the color straight to Text.
                    TextComposable.Text(str2, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, Font.copy(TypographyStyles.TextStyle08, ColorPalette.Color17, 0L, null, null, 0L, null, 5, 0L, null, null, 16744446), content, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
    
            case 1: {
                Composer content = (Composer) p1;
                int changed = (Integer) p2;
                if (!((changed & 3) != 2 || !content.getSkipping())) {
                    content.skipToGroupEnd();
                } else {
                    String str2 = BaseEncoder.stringResource(stringResId, content);
                    long day2 = Colors.mutedColor;
                    Font dayText = TypographyStyles.TextStyle03;

                    // Mode 1 uses mutedColor at full strength with TextStyle03 and a TextAlignment
                    // of 5.
                    TextComposable.Text(str2, null, day2, 0L, null, 0L, new TextAlignment(5), 0L, 0, false, 0, 0, dayText, content, 384, 0, 130042);
                }
                return Unit.INSTANCE;
            }
    
            case 2: {
                Composer content = (Composer) p1;
                int changed = (Integer) p2;
                if (!((changed & 3) != 2 || !content.getSkipping())) {
                    content.skipToGroupEnd();
                } else {
                    String str2 = BaseEncoder.stringResource(stringResId, content);
                    // Mode 2 differs from mode 1 only in a 0.6 alpha on mutedColor and the
                    // TextStyle09 style.
                    long day2 = Colors.withAlpha(0.6f, Colors.mutedColor);
                    Font dayText = TypographyStyles.TextStyle09;

                    TextComposable.Text(str2, null, day2, 0L, null, 0L, new TextAlignment(5), 0L, 0, false, 0, 0, dayText, content, 384, 0, 130042);
                }
                return Unit.INSTANCE;
            }
            
            default: {
                Composer content = (Composer) p1;
                ((Integer) p2).intValue();
                final int stringResId = this.stringResId;
                // The incoming p2 is ignored. CountdownTimer always gets updateChangedFlags(1)
                // along with the stored id and the Composer.
                int i = RecomposeScopeImplKt.updateChangedFlags(1);
                SylaRexScreenKt.CountdownTimer(stringResId, i, content);
                return Unit.INSTANCE;
            }
        }
    }
}
