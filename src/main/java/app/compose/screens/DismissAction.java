package app.compose.screens;

import androidx.compose.runtime.a1_2;

import app.callbacks.BeautyButtons;

import fy.z_2;

/**
 * Dismiss callback selected by kind. The two-argument constructor fixes kind 2.
 */
public final class DismissAction implements ty.a_2 {

    public final int kind;
    public final ty.a_2 onDismiss;
    public final a1_2 visibleState;

    public DismissAction(a1_2 visibleState, ty.a_2 onDismiss) {
        this.kind = 2;
        this.visibleState = visibleState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                BeautyButtons.setVisible(visibleState, false);
                onDismiss.invoke();
                break;
            }
            case 1: {
                // Unboxing throws if the state holds null. While the state is visible it is set
                // TRUE again and onDismiss is skipped.
                if ((Boolean) visibleState.getValue()) {
                    visibleState.setValue(Boolean.TRUE);
                } else {
                    onDismiss.invoke();
                }
                return z_2.a;
            }
            case 2: {
                visibleState.setValue(Boolean.FALSE);
                onDismiss.invoke();
                break;
            }
            // Calls onDismiss before hiding, the reverse of kind 2.
            default: {
                onDismiss.invoke();

                visibleState.setValue(Boolean.FALSE);
                break;
            }
        }
        return z_2.a;
    }

    public DismissAction(ty.a_2 onDismiss, a1_2 visibleState, int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.visibleState = visibleState;
    }
}
