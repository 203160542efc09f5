/*
 * Routes one string through a Function2 to one of nine composable calls chosen by variant, such as
 * a checked message, a warning, plain text, a section header, an info row or a message thumbnail.
 * myText is the only argument each call receives. Every branch except variant 2 forwards straight
 * to its callee with freshly built flags. Variant 2 draws the text itself and follows Compose's
 * skipping check.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import app.inbox.ui3.InboxScreenKt;

import app.inbox.ui2.NetworkInfoScreenKt;

import app.seldaro.products.ProductListKt;

import widgets.TextComposable;

public final class TextComposeLambda implements Function2 {
    public final int variant;
    public final String myText;

    /**
     * Fixes variant 2, the branch that draws myText with TextComposable directly.
     */
    public TextComposeLambda(String str) {
        this.variant = 2;
        this.myText = str;
    }

    /**
     * i2 is the variant. Values of 9 and up, and negative values, reach the default
     * MessageThumbnail branch.
     */
    public TextComposeLambda(String str, int i, int i2) {
        this.variant = i2;
        this.myText = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                ((Integer) obj2).getClass();
                // Variants 0, 1 and 8 pass 7 to updateChangedFlags, and the other forwarding
                // branches pass 1.
                UrlSettingsKt.ShowCheckedMessage(this.myText, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            case 1:
                ((Integer) obj2).getClass();
                UrlSettingsKt.ShowWarningMessage(this.myText, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            case 2:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Draws unless the low two bits equal 2 and the composer can skip. Flags 6 with
                // skipping keep the previous text, while flags 1 always draw.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    TextComposable.text(this.myText, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 3:
                ((Integer) obj2).getClass();
                ProductListKt.SectionHeader(this.myText, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 4:
                ((Integer) obj2).getClass();
                // Variants 4 to 7 all call members of b_2, each with myText and flags built from
                // 1.
                com.google.common.util.concurrent.b_2.d(this.myText, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 5:
                ((Integer) obj2).getClass();
                com.google.common.util.concurrent.b_2.c(this.myText, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 6:
                ((Integer) obj2).getClass();
                // Variants 6 and 7 make the same call to b_2.b.
                com.google.common.util.concurrent.b_2.b(this.myText, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 7:
                ((Integer) obj2).getClass();
                com.google.common.util.concurrent.b_2.b(this.myText, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 8:
                ((Integer) obj2).getClass();
                NetworkInfoScreenKt.InfoRow(this.myText, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            default:
                ((Integer) obj2).getClass();
                InboxScreenKt.MessageThumbnail(this.myText, (Composer) obj, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }
}
