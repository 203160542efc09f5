/*
 * Holds the suspended state of DispatchConsumer.execute: a URL, two object arrays, a
 * LocalizedContextProvider, a loop index, the resume result and the step label. Resuming stores
 * the result, sets label's sign bit and calls execute again with null and this frame.
 */
package app.feedback;

import app.locale.context.LocalizedContextProvider;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitContinuation extends ContinuationImpl {
    public String url;
    public Object[] args;
    public Object[] values;
    public LocalizedContextProvider callback;
    public Object result;
    public int index;
    public int label;
    public final DispatchConsumer owner;

    public SubmitContinuation(DispatchConsumer owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
