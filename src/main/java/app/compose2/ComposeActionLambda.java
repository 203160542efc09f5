/*
 * Holds a modifier, a click callback and a boolean, and when Compose invokes it with a Composer,
 * passes all three to one composable chosen by variant. Variant 0 goes to BottomSheets.ModalSheet
 * and 1 goes to BaseEncoder.ForcedUpdateSkipButton. Any other value goes to
 * SharedUtils.ClickableRadioButton. All fields are final, so an instance renders the same target
 * with the same arguments each time it runs.
 */
package app.compose2;

import app.core.Unit;

import app.functions.Function0;
import app.functions.Function2;

import app.shared.util.SharedUtils;

import app.sheets.BottomSheets;

import app.ui.Modifier;

import app.ui.screens.BaseEncoder;

// Composable lambda dispatching on variant to one of several screens
public final class ComposeActionLambda implements Function2 {
    public final int variant;
    public final boolean showSnackBar;
    public final Modifier modifier;
    public final Function0 onClick;

    /**
     * Sets variant to 2, so instances built here fall through to the default branch and render
     * ClickableRadioButton.
     */
    public ComposeActionLambda(int i, Modifier modifier, Function0 onClick, boolean showSnackBar) {
        this.variant = 2;
        this.showSnackBar = showSnackBar;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    /**
     * Takes variant from the caller. Any value other than 0 or 1, negatives included, reaches the
     * default branch.
     */
    public ComposeActionLambda(Modifier modifier, Function0 onClick, boolean showSnackBar, int i, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.onClick = onClick;
        this.showSnackBar = showSnackBar;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changed).intValue();
        int i = this.variant;
        Modifier modifier;
        Function0 function0;
        // Each branch passes its flags first, then the composer, the modifier, the callback and
        // the boolean, in the same order for all three targets.
        switch (i) {
            case 0:
                // The sheet gets flags derived from 7, while the other two targets get flags
                // derived from 1.
                i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                modifier = this.modifier;
                function0 = this.onClick;
                BottomSheets.ModalSheet(i, composer, modifier, function0, this.showSnackBar);
                break;
            case 1:
                i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                modifier = this.modifier;
                function0 = this.onClick;
                BaseEncoder.ForcedUpdateSkipButton(i, composer, modifier, function0, this.showSnackBar);
                break;
            default:
                i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                modifier = this.modifier;
                function0 = this.onClick;
                SharedUtils.ClickableRadioButton(i, composer, modifier, function0, this.showSnackBar);
                break;
        }
        // Function2 must return an object, so the call returns the Unit singleton.
        return Unit.INSTANCE;
    }
}
