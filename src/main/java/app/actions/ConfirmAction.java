/*
 * Runs BeautyButtons.dismiss with the stored navigation controller and callback. Every branch of
 * both the constructor and invoke does the same thing, so the variant never changes the result,
 * even outside 0 to 3.
 */
package app.actions;

import app.callbacks.BeautyButtons;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmAction implements Function0 {
    public final int variant;
    public final NavHostController screenState;
    public final Function0 onConfirm;

    public ConfirmAction(NavHostController screenState, Function0 onConfirm, int variant) {
        switch (variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                this.variant = variant;
                this.screenState = screenState;
                this.onConfirm = onConfirm;
        }
    }

    @Override
    public final Object invoke() {
        // MirrorScreenAction builds this with variants 0 to 3, one for each toolbar layout, and
        // all of them reach the same dismiss call.
        switch (variant) {
            case 0: {
                BeautyButtons.dismiss(screenState, onConfirm);
                break;
            }
            case 1: {
                BeautyButtons.dismiss(screenState, onConfirm);
                break;
            }
            case 2: {
                BeautyButtons.dismiss(screenState, onConfirm);
                break;
            }
            default:
                BeautyButtons.dismiss(screenState, onConfirm);

        }

        // Returns Unit only after dismiss has returned.
        return Unit.INSTANCE;
    }

}
