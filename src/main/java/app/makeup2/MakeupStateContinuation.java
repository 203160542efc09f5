/*
 * Continuation for a SuspendStateMachine: each resume records the value passed in and calls the
 * machine again with this object as its continuation.
 */
package app.makeup2;

import app.flow.SuspendStateMachine;

import continuation.Continuation;

import suspend.ContinuationImpl;

public final class MakeupStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendStateMachine flow;

    public MakeupStateContinuation(SuspendStateMachine stateMachine, Continuation continuation) {
        super(continuation);
        this.flow = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit; the lower 31 bits of label stay as
        // they were.
        this.label |= Integer.MIN_VALUE;

        SuspendStateMachine stateMachine = flow;
        return stateMachine.invoke(null, this);
    }
}
