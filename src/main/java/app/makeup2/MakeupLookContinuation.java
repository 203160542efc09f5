/*
 * Resume hook for a SuspendStateMachine: stores the resume value, sets label's sign bit while
 * leaving its lower bits intact, and re-enters the machine with itself.
 */
package app.makeup2;

import app.flow.SuspendStateMachine;

import continuation.Continuation;

import suspend.ContinuationImpl;

public final class MakeupLookContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendStateMachine flow;

    public MakeupLookContinuation(SuspendStateMachine stateMachine, Continuation continuation) {
        super(continuation);
        this.flow = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return flow.invoke(null, this);
    }
}
