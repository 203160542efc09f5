/*
 * Coroutine body that runs a callback once if a FeedbackViewModel flag is true when it executes.
 * Mode 0 reads getSubmittedFlagAlias, and any other mode reads getSendingFlagAlias. invoke calls
 * create to get a fresh instance bound to the given continuation, then runs invokeSuspend on it.
 * The body never suspends, so it finishes within that one call.
 */
package app.feedback2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FlagObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final FeedbackViewModel state;
    public final Function0 action;

    public FlagObserver(FeedbackViewModel state, Function0 action, Continuation completion, int mode) {
        // Arity 2 matches the (CoroutineScope, Continuation) pair that invoke receives.
        super(2, completion);
        this.mode = mode;
        this.state = state;
        this.action = action;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // create copies state and action into a new instance with its own continuation. Mode 0
        // stays 0, and any other mode becomes 1, which every method treats the same as the
        // original value.
        switch (mode) {
            case 0: {
                Function0 callback = action;
                return new FlagObserver(this.state, callback, completion, 0);
            }
    
            default: {
                Function0 callback = action;
                return new FlagObserver(this.state, callback, completion, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                CoroutineScope create = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;

                ((FlagObserver) create(create, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
    
            default: {
                CoroutineScope create = (CoroutineScope) p1;
                Continuation continuation = (Continuation) p2;

                ((FlagObserver) create(create, continuation)).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        switch (mode) {
            case 0: {
                Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                final FeedbackViewModel state = this.state;
                // If the resumed value is a failure result, this rethrows before any flag is read.
                ResultKt.throwOnFailure(p1);
                Boolean bl = (Boolean) state.getSubmittedFlagAlias().getValue();
                // getClass serves as a null check: a null flag value throws NullPointerException
                // instead of skipping the action.
                bl.getClass();
                // The flag is read once, so a later change to it does not rerun the action from
                // this instance.
                if (bl.booleanValue()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            }
    
            default: {
                Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                final FeedbackViewModel state = this.state;
                ResultKt.throwOnFailure(p1);
                // Same steps as mode 0, but on the sending flag.
                Boolean bl = (Boolean) state.getSendingFlagAlias().getValue();
                bl.getClass();
                if (bl.booleanValue()) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
