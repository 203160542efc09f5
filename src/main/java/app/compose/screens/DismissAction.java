/*
 * Wraps a dismiss callback and a visibility state as a Kotlin Function0 whose invoke picks its
 * behaviour from kind, and every branch returns Unit.INSTANCE. Kinds 0 and 2 hide first and then
 * call onDismiss. Kind 1 either hides or calls. Any other kind calls onDismiss before hiding.
 */
package app.compose.screens;

import androidx.compose.runtime.MutableState;

import app.callbacks.BeautyButtons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {

    public final int kind;
    public final Function0 onDismiss;
    public final MutableState visibleState;

    /**
     * This two-argument form fixes kind at 2, the hide-then-call branch.
     */
    public DismissAction(MutableState visibleState, Function0 onDismiss) {
        this.kind = 2;
        this.visibleState = visibleState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                visibleState.setValue(Boolean.FALSE);
                onDismiss.invoke();
                break;
            }
            case 1: {
                // Unboxing throws if the state holds null. While the state is visible it is set
                // FALSE and onDismiss is skipped.
                if ((Boolean) visibleState.getValue()) {
                    visibleState.setValue(Boolean.FALSE);
                } else {
                    onDismiss.invoke();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                visibleState.setValue(Boolean.FALSE);
                onDismiss.invoke();
                break;
            }
            // Covers every kind other than 0, 1 and 2, including negative values. The callback
            // runs while the state may still be true.
            default: {
                onDismiss.invoke();

                visibleState.setValue(Boolean.FALSE);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Takes kind explicitly, so the caller chooses among the branches of invoke.
     */
    public DismissAction(Function0 onDismiss, MutableState visibleState, int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.visibleState = visibleState;
    }
}
