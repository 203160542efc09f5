package net.ixvito;

import suspending.BaseContinuation;

public final class SuspendContinuationB extends BaseContinuation {
    public final ServiceProvider owner;
    public Object result;
    public int label;

    public SuspendContinuationB(final ServiceProvider owner, final BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells getServiceList this is a resumption, not a fresh call.
        label |= Integer.MIN_VALUE;
        return this.owner.getServiceList(this);
    }
}
