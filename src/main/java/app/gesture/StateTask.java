/*
 * Suspend blocks that tell a DragScope to start or finish, chosen by kind. create makes a copy
 * with the same owner and kind, and invoke runs that copy at once without suspending. Kinds 0, 3
 * and 6 call start. Kinds 1, 2, 4, 5 and any other value call finish.
 */
package app.gesture;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Arity 2 matches invoke, which takes a coroutine scope and a continuation.
 */
public final class StateTask extends SuspendLambda implements Function2 {
    /**
     * Values above 6 act like 7: create maps them to 7 and invokeSuspend sends them to finish.
     */
    public final int kind;
    public final DragScope owner;

    /**
     * The owner is shared by every copy that create makes, so every copy acts on the same
     * DragScope.
     */
    public StateTask(DragScope dragScope, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.owner = dragScope;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                return new StateTask(this.owner, continuation, 0);
            case 1:
                return new StateTask(this.owner, continuation, 1);
            case 2:
                return new StateTask(this.owner, continuation, 2);
            case 3:
                return new StateTask(this.owner, continuation, 3);
            case 4:
                return new StateTask(this.owner, continuation, 4);
            case 5:
                return new StateTask(this.owner, continuation, 5);
            case 6:
                return new StateTask(this.owner, continuation, 6);
            // Any kind outside 0 to 6 is normalised here to 7.
            default:
                return new StateTask(this.owner, continuation, 7);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // The casts fail with ClassCastException if the caller passes other types.
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0: {
                StateTask stateTask = (StateTask) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                // invokeSuspend never suspends here, so start or finish has already run when
                // invoke returns.
                stateTask.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                StateTask stateTask = (StateTask) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                stateTask.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                StateTask stateTask = (StateTask) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                stateTask.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                StateTask stateTask = (StateTask) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                stateTask.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                StateTask stateTask = (StateTask) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                stateTask.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                StateTask stateTask = (StateTask) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                stateTask.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                StateTask stateTask = (StateTask) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                stateTask.invokeSuspend(unit);
                return unit;
            }
            default: {
                StateTask stateTask = (StateTask) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                stateTask.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        DragScope dragScope = this.owner;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Kinds 0, 3 and 6 call start.
                dragScope.start();
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // Kinds 1, 2, 4 and 5 call finish.
                dragScope.finish();
                return unit;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                dragScope.finish();
                return unit;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                dragScope.start();
                return unit;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                dragScope.finish();
                return unit;
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                dragScope.finish();
                return unit;
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                dragScope.start();
                return unit;
            default:
                // Any other kind also calls finish.
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                dragScope.finish();
                return unit;
        }
    }
}
