/*
 * Hides a piece of UI by setting visibleState to false and calling the BeautyButtons.dismiss
 * overload that takes a FeedbackViewModel and a callback. The variant only sets the order of the
 * two steps: variant 0 dismisses first, and any other variant hides first.
 */
package app.actions;

import androidx.compose.runtime.MutableState;

import app.callbacks.BeautyButtons;
import app.feedback.FeedbackViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissState implements Function0 {
    public final int variant;
    public final FeedbackViewModel screenState;
    public final Function0 onDismiss;
    public final MutableState visibleState;

    /**
     * Every branch stores the same four fields; the variant matters only in invoke.
     */
    public DismissState(FeedbackViewModel screenState, Function0 onDismiss, MutableState visibleState, int variant) {
        switch (variant) {
            case 0:
                this.screenState = screenState;
                this.onDismiss = onDismiss;
                this.visibleState = visibleState;
                this.variant = variant;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
                this.screenState = screenState;
                this.onDismiss = onDismiss;
                this.visibleState = visibleState;
                this.variant = variant;
                break;
            default:
                this.screenState = screenState;
                this.onDismiss = onDismiss;
                this.visibleState = visibleState;
                this.variant = variant;
        }
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // Dismiss runs before the state changes, so if dismiss throws, visibleState stays
                // as it was.
                BeautyButtons.dismiss(screenState, onDismiss);
                visibleState.setValue(false);
                break;
            }
            case 1:
                // Here the state is already false before dismiss runs, including when dismiss
                // throws.
                visibleState.setValue(false);
                BeautyButtons.dismiss(screenState, onDismiss);
                break;
            default:
                visibleState.setValue(false);
                BeautyButtons.dismiss(screenState, onDismiss);

        }
        return Unit.INSTANCE;
    }

}
