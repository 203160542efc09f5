/*
 * Implements a Kotlin suspend lambda that takes a coroutine scope, with its mode fixed by the
 * constructor that built it. create copies the instance with a new continuation. invoke builds
 * that copy and runs invokeSuspend with Unit. invokeSuspend does all the work in one step because
 * it never suspends.
 */
package app.actions;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.theme.WishlistUpdate;

/**
 * Mode 0 runs the stored callback when enabled; mode 1 stores a new {@link WishlistUpdate}.
 */
public final class ToggleStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final MutableState state;
    public final boolean enabled;

    /**
     * Parameter order tells the two constructors apart: boolean first gives mode 0, and state
     * first gives mode 1.
     */
    public ToggleStateCoroutine(boolean enabled, MutableState state, Continuation continuation) {
        super(2, continuation);
        this.mode = 0;
        this.enabled = enabled;
        this.state = state;
    }

    public ToggleStateCoroutine(MutableState state, boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.mode = 1;
        this.state = state;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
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
                return ((ToggleStateCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ToggleStateCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (mode) {
            case 0: {
                // Rethrows the failure if the coroutine was resumed with one.
                ResultKt.throwOnFailure(result);
                if (enabled) {
                    // The state must hold a Function0, and any other value throws
                    // ClassCastException; when enabled is false the state is not read.
                    Function0 callback = (Function0) state.getValue();
                    callback.invoke();
                }

                return Unit.INSTANCE;
            }

            default: {
                ResultKt.throwOnFailure(result);
                state.getValue();
                state.setValue(new WishlistUpdate(enabled, false));
                return Unit.INSTANCE;
            }

        }

    }

}
