/*
 * Continuation that re-enters SuspendStateMachine.invoke on resume, passing null and itself;
 * result carries the resumed value into that call.
 */
package app.flow3;

import app.flow.SuspendStateMachine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LookContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Resume point read by the state machine; ORing MIN_VALUE turns 2 into -2147483646.
     */
    public int label;
    public final SuspendStateMachine stateMachine;

    public LookContinuation(SuspendStateMachine stateMachine, Continuation continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.invoke(null, this);
    }
}
