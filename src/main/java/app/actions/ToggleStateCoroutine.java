package app.actions;

import androidx.compose.runtime.a1_2;

import ed.a_2;
import ez.CoroutineScope;
import fy.Unit;
import ky.Continuation;
import my.SuspendLambda;
import ty.Function0;
import ty.Function2;
import ui.theme.WishlistUpdate;

/**
 * Mode 0 runs the stored callback when enabled; mode 1 stores a new {@link WishlistUpdate}.
 */
public final class ToggleStateCoroutine extends SuspendLambda implements Function2 {
    /**
     * Set by the constructor used: (boolean, state) gives 0 and (state, boolean) gives 1.
     */
    public final int mode;
    public final a1_2 state;
    public final boolean enabled;

    public ToggleStateCoroutine(boolean enabled, a1_2 state, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.enabled = enabled;
        this.state = state;
    }

    public ToggleStateCoroutine(a1_2 state, boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.state = state;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Calls the matching constructor so the copy keeps this mode. Swapping the argument order
        // switches the mode.
        switch (mode) {
            case 0:
                return new ToggleStateCoroutine(enabled, state, continuation);
            default:
                return new ToggleStateCoroutine(state, enabled, continuation);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0:
                // Each call builds a fresh instance on the given continuation and runs it with
                // Unit as the result.
                return ((ToggleStateCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ToggleStateCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0: {
                a_2.Y(result);
                if (enabled) {
                    // In mode 0, state must hold a Function0; it runs only when enabled is true.
                    Function0 callback = (Function0) state.getValue();
                    callback.invoke();
                }

                return Unit.INSTANCE;
            }

            default: {
                a_2.Y(result);
                state.getValue();
                // Replaces the value with a new WishlistUpdate built from enabled and false,
                // whatever the previous value was.
                state.setValue(new WishlistUpdate(enabled, false));
                return Unit.INSTANCE;
            }

        }

    }

}
