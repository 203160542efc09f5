/*
 * Holds the suspended state of SkinCareTaskAction.execute: a session key, a token, the form UI
 * state, the resume result and the step label. Resuming stores the result, sets label's sign bit
 * and calls execute with null and this frame.
 */
package app.feedback;

import feedbackform.FeedbackFormUiModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public String sessionKey;
    public String token;
    public FeedbackFormUiModel state;
    public Object result;
    public int label;
    public final SkinCareTaskAction owner;

    public StepContinuation(SkinCareTaskAction owner, ContinuationImpl continuation) {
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
