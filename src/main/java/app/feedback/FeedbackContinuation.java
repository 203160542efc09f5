/*
 * Holds the suspended state of BooleanAction.execute: the feedback model, the resume result and
 * the step label. On resume it stores the result, sets the sign bit of label and calls execute
 * again with null and this frame.
 */
package app.feedback;

import com.talsarex.feedback.apimodel.FeedbackApiModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedbackContinuation extends ContinuationImpl {
    public FeedbackApiModel feedback;
    public Object result;
    public int label;
    public final BooleanAction owner;

    public FeedbackContinuation(BooleanAction owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The low 31 bits survive the OR, so a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
