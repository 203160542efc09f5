/*
 * Holds a string and a modifier, and when invoked with a Composer renders one of nine text or
 * image composables chosen by variant. Each target receives the flags, the composer, the text and
 * the modifier, in that order. Variants 0 to 6 render the sheet title, the sheet body, the
 * forced-update description and headline, subtitle and title text, and the country selection
 * description. Variant 7 renders ProductImage, and every other value, negatives included, renders
 * TestMeProductImage.
 */
package app.compose2;

import app.seldaro.products.ProductListKt;

import app.core.Unit;

import app.functions.Function2;

import app.locale3.LocaleScreens;

import app.sheets.BottomSheets;

import app.ui.Modifier;

import app.ui.screens.BaseEncoder;

import app.util2.AppUtils;

// Composable lambda dispatching on variant to one of several text or image composables
public final class ComposeStringLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final String text;

    /**
     * Takes the text before the modifier. The other constructor takes them in the opposite order,
     * and both store the same fields, so the resulting instance is the same whichever one is used.
     */
    public ComposeStringLambda(String text, Modifier modifier, int i, int variant) {
        this.variant = variant;
        this.text = text;
        this.modifier = modifier;
    }

    public ComposeStringLambda(Modifier modifier, String text, int i, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changed).intValue();
        int i = this.variant;
        String str;
        Modifier modifier;
        // Example: variant 4 renders AppUtils.SubtitleText with flags derived from 7. Variant 9
        // matches no case, so it renders TestMeProductImage with flags derived from 49.
        switch (i) {
            case 0:
                // Cases 0 through 6 all derive their flags from 7.
                i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                str = this.text;
                modifier = this.modifier;
                BottomSheets.SheetTitle(i, composer, str, modifier);
                break;
            case 1:
                i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                str = this.text;
                modifier = this.modifier;
                BottomSheets.SheetBody(i, composer, str, modifier);
                break;
            case 2:
                i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                str = this.text;
                modifier = this.modifier;
                BaseEncoder.ForcedUpdateDescription(i, composer, str, modifier);
                break;
            case 3:
                i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                str = this.text;
                modifier = this.modifier;
                BaseEncoder.ForcedUpdateHeadline(i, composer, str, modifier);
                break;
            case 4:
                i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                str = this.text;
                modifier = this.modifier;
                AppUtils.SubtitleText(i, composer, str, modifier);
                break;
            case 5:
                i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                str = this.text;
                modifier = this.modifier;
                AppUtils.TitleText(i, composer, str, modifier);
                break;
            case 6:
                i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                str = this.text;
                modifier = this.modifier;
                LocaleScreens.countrySelectionDescription(i, composer, str, modifier);
                break;
            case 7:
                // The product image is the only numbered case that derives its flags from 1
                // instead of 7.
                i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                str = this.text;
                modifier = this.modifier;
                ProductListKt.ProductImage(i, composer, str, modifier);
                break;
            default:
                // The fallback derives its flags from 49, which no numbered case uses.
                i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                str = this.text;
                modifier = this.modifier;
                ProductListKt.TestMeProductImage(i, composer, str, modifier);
                break;
        }
        // The Unit singleton is returned because Function2 needs an object result.
        return Unit.INSTANCE;
    }
}
