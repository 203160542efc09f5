/*
 * Continuation that resumes ServiceProvider.getBaseUrl: it stores the resume result, marks its
 * label, then calls that method again with itself.
 */
package net.ixvito;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationC extends ContinuationImpl {
    public final ServiceProvider owner;
    public Object result;
    public int label;
    public ServiceProvider target;

    public SuspendContinuationC(final ServiceProvider owner, final ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit, as Kotlin suspend state machines do, marks the label so getBaseUrl
        // can tell it is resuming.
        label |= Integer.MIN_VALUE;
        return this.owner.getBaseUrl(this);
    }
}
