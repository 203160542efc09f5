/*
 * Wraps one of three BeautyButtons composables as a two-argument function that takes a Composer
 * and a changed-flags value. Variant 0 draws PrimaryButton, 1 draws SecondaryButton and any other
 * value draws TertiaryButton, each with the stored modifier and content callback.
 */
package app.actions;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.callbacks.BeautyButtons;
import app.ui.ModifierChain;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes one of the beauty buttons; the variant picks which one.
 */
public final class ComposableBlock implements Function2 {
    public final int variant;
    public final ModifierChain modifier;
    public final Function0 content;

    /**
     * The changed argument is not stored, and invoke also ignores its own changedArg.
     */
    public ComposableBlock(ModifierChain modifier, Function0 content, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be an Composer, otherwise this cast throws ClassCastException.
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // Passes RecomposeScopeImplKt.updateChangedFlags(1) as the flags, the same value in every branch.
                BeautyButtons.PrimaryButton(modifier, content, composer, updatedFlags);
                break;
            }
            case 1: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                BeautyButtons.SecondaryButton(modifier, content, composer, updatedFlags);
                break;
            }
            // Covers variant 2 and any other value, including negatives.
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                BeautyButtons.TertiaryButton(modifier, content, composer, updatedFlags);
            }

        }

        // Returns Unit to fit the Function2 contract; the button is emitted through the composer
        // as a side effect.
        return Unit.INSTANCE;
    }

}
