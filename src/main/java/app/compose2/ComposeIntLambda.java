/*
 * Holds a modifier, an int style and a dismiss callback, and when invoked with a Composer renders
 * BottomSheets.SheetIconButton for variant 0 or BaseEncoder.OpenStoreButton for any other variant.
 * Both targets take the modifier, style, callback, composer and flags in that order, and the flags
 * come last.
 */
package app.compose2;

import app.core.Unit;

import app.functions.Function0;
import app.functions.Function2;

import app.sheets.BottomSheets;

import app.ui.Modifier;

import app.ui.screens.BaseEncoder;

// Composable lambda dispatching on variant to a sheet icon button or the store button
public final class ComposeIntLambda implements Function2 {
    public final int variant;
    public final Function0 onDismiss;
    public final int style;
    public final Modifier modifier;

    /**
     * Only variant chooses the behaviour. The other three stored values pass unchanged to
     * whichever target runs.
     */
    public ComposeIntLambda(Modifier modifier, int style, Function0 onDismiss, int i, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.style = style;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) changed).intValue();
        int i = this.variant;
        Function0 function0;
        int style;
        Modifier modifier;
        switch (i) {
            case 0:
                function0 = this.onDismiss;
                style = this.style;
                modifier = this.modifier;
                // The sheet icon button gets flags derived from 7, and the store button gets flags
                // derived from 1.
                i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                BottomSheets.SheetIconButton(modifier, style, function0, composer, i);
                break;
            default:
                function0 = this.onDismiss;
                style = this.style;
                modifier = this.modifier;
                i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                BaseEncoder.OpenStoreButton(modifier, style, function0, composer, i);
                break;
        }
        // Returns the Unit singleton because Function2 must return an object.
        return Unit.INSTANCE;
    }
}
