/*
 * Continuation for ComponentHolder.containsAsync that keeps a string, the latest result and a
 * label. Each resumption stores the result, sets label's sign bit and calls containsAsync again
 * with null and itself.
 */
package app.coroutine3;

import autofill.ComponentHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {

    public String value;
    public Object result;
    public int label;
    public final ComponentHolder handler;

    public ResumeContinuation(ComponentHolder handler, ContinuationImpl completion) {
        super(completion);
        this.handler = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.handler.containsAsync(null, this);
    }
}
