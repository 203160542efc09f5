/*
 * Continuation for the suspending InitStepCallable.resume. Its public fields hold the state that
 * survives a suspension. invokeSuspend records the delivered result, sets the resuming bit on the
 * label and calls resume again with null arguments and this object.
 */
package pagecontent;

import app.image2.AudioInstructionIssueValidator;

import pipeline.SuspendSource;
import pipeline.SuspendTransform;

import flow.CoroutineScope;
import flow.Flow;

import coroutine.Continuation;

public final class ContentSuspendState extends Continuation {
    public Object input;
    public int resumeLabel;
    public InitStepCallable state;
    public SuspendSource source;
    public Flow flow;
    public SuspendTransform transform;
    public CoroutineScope collector;
    public Object first;
    public AudioInstructionIssueValidator scope;
    public int index;

    /**
     * The InitStepCallable re-entered on every resumption; fixed at construction.
     */
    public final InitStepCallable outer;

    public ContentSuspendState(InitStepCallable param1, Continuation continuation) {
        super(continuation);
        this.outer = param1;
    }

    @Override
    public final Object invokeSuspend(Object param1) {
        this.input = param1;
        // The sign bit marks the label so the callee knows it is resuming.
        this.resumeLabel |= Integer.MIN_VALUE;
        return InitStepCallable.resume(this.outer, null, null, null, null, null, null, this);
    }
}
