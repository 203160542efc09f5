/*
 * Continuation for a SuspendStateMachine: on resume it saves the result and re-enters the machine,
 * passing itself as the continuation.
 */
package app.main;

import app.flow.SuspendStateMachine;

import continuation.Continuation;

import suspend.ContinuationImpl;

public final class ProgressContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendStateMachine flow;

    public ProgressContinuation(SuspendStateMachine stateMachine, Continuation continuation) {
        super(continuation);
        this.flow = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit, so label's lower 31 bits keep their
        // value.
        this.label |= Integer.MIN_VALUE;

        SuspendStateMachine stateMachine = flow;
        return stateMachine.invoke(null, this);
    }
}
