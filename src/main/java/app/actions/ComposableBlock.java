package app.actions;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.s_2;

import app.callbacks.BeautyButtons;
import app.ui.ModifierChain;
import fy.Unit;
import ty.Function0;
import ty.Function2;

/**
 * Recomposes one of the beauty buttons; the variant picks which one.
 */
public final class ComposableBlock implements Function2 {
    /**
     * 0 recomposes the primary button, 1 the secondary, and any other value the tertiary.
     */
    public final int variant;
    public final ModifierChain modifier;
    public final Function0 content;

    public ComposableBlock(ModifierChain modifier, Function0 content, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // composerArg must be an s_2, otherwise this cast throws ClassCastException.
        s_2 composer = (s_2) composerArg;
        switch (variant) {
            case 0: {
                int updatedFlags = b_2.C(1);
                // Passes b_2.C(1) as the flags, the same value in every branch.
                BeautyButtons.PrimaryButton(modifier, content, composer, updatedFlags);
                break;
            }
            case 1: {
                int updatedFlags = b_2.C(1);
                BeautyButtons.SecondaryButton(modifier, content, composer, updatedFlags);
                break;
            }
            default: {
                int updatedFlags = b_2.C(1);
                BeautyButtons.TertiaryButton(modifier, content, composer, updatedFlags);
            }

        }

        return Unit.INSTANCE;
    }

}
