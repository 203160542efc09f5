package app.gesture;

import geometry.PackedPoint;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;

/**
 * The arity passed to the super constructor is set by each caller. The shared defaults use 3.
 */
public final class GestureTask extends SuspendLambda implements Function3 {
    /**
     * kind selects the argument types in invoke and the return value. Kinds 0 to 2 return Unit,
     * and any other kind returns Boolean.FALSE.
     */
    public final int kind;

    public GestureTask(int i, Continuation continuation, int i2) {
        super(i, continuation);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) obj;
                // Kinds 0 and 2 require the second argument to be a PackedPoint. Only its packed
                // value is read, and it is not used.
                long j = ((PackedPoint) obj2).packedValue;
                Continuation continuation = (Continuation) obj3;
                // A fresh task is built for each call with the caller's continuation, so the
                // shared instance never holds per-call state. It then runs right away with Unit.
                new GestureTask(3, continuation, 0).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                CoroutineScope coroutineScope2 = (CoroutineScope) obj;
                ((Number) obj2).floatValue();
                Continuation continuation2 = (Continuation) obj3;
                new GestureTask(3, continuation2, 1).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                // Kind 2 expects a DragScope as its first argument, where kinds 0 and 1 expect a
                // CoroutineScope.
                DragScope dragScope = (DragScope) obj;
                long j2 = ((PackedPoint) obj2).packedValue;
                Continuation continuation3 = (Continuation) obj3;
                new GestureTask(3, continuation3, 2).invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            default:
                ((Number) obj).intValue();
                Throwable th = (Throwable) obj2;
                Continuation continuation4 = (Continuation) obj3;
                new GestureTask(3, continuation4, 3).invokeSuspend(Unit.INSTANCE);
                // Returning FALSE directly means invoke does not use the result of invokeSuspend.
                return Boolean.FALSE;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // For kinds above 2 the result is Boolean.FALSE, matching invoke.
                return Boolean.FALSE;
        }
    }
}
