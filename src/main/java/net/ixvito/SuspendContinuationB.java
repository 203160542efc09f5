/*
 * Continuation that resumes ServiceProvider.getServiceList: it stores the resume result, marks its
 * label, then calls that method again with itself.
 */
package net.ixvito;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationB extends ContinuationImpl {
    public final ServiceProvider owner;
    public Object result;
    public int label;

    public SuspendContinuationB(final ServiceProvider owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit, as Kotlin suspend state machines do, marks the label so
        // getServiceList can tell it is resuming.
        label |= Integer.MIN_VALUE;
        return this.owner.getServiceList(this);
    }
}
