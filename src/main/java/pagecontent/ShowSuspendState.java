/*
 * Continuation for the suspending InitStepCallable.show. Its public fields, including source,
 * flow, transform, collector, first and index, carry state across a suspension. invokeSuspend
 * stores the delivered result, sets the resuming bit on the label and calls show again with five
 * null arguments and this object.
 */
package pagecontent;

import pipeline.SuspendSource;
import pipeline.SuspendTransform;

import flow.CoroutineScope;
import flow.Flow;

import coroutine.Continuation;

public final class ShowSuspendState extends Continuation {
    public Object input;
    public int resumeLabel;
    public InitStepCallable state;
    public SuspendSource source;
    public Flow flow;
    public SuspendTransform transform;
    public CoroutineScope collector;
    public Object first;
    public int index;

    public final InitStepCallable outer;

    public ShowSuspendState(InitStepCallable param1, Continuation continuation) {
        super(continuation);
        this.outer = param1;
    }

    @Override
    public final Object invokeSuspend(Object param1) {
        this.input = param1;
        // The sign bit marks the label so the callee knows it is resuming.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.outer.show(null, null, null, null, null, this);
    }
}
