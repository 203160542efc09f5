package app.inbox.ui2;

import app.flow.SuspendStateMachine;

public final class ViewModelContinuation extends my.c_2 {

    public Object result;
    public int label;
    public final SuspendStateMachine viewModel;

    public ViewModelContinuation(SuspendStateMachine viewModel, ky.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label, keeping its low bits, then calls invoke with null and
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.invoke(null, this);
    }
}
