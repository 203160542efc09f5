/*
 * Continuation for SuspendStateMachine.invoke that keeps the latest result and a label. Resuming
 * stores the result, sets label's sign bit without losing its low bits, and calls invoke again
 * with null and itself.
 */
package app.inbox.ui2;

import app.flow.SuspendStateMachine;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final SuspendStateMachine viewModel;

    public ViewModelContinuation(SuspendStateMachine viewModel, Continuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.invoke(null, this);
    }
}
