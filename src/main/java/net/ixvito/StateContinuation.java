/*
 * Continuation that resumes a StepCollector's collect call. It stores the resume result, marks its
 * label, then calls collect again with itself as the continuation.
 */
package net.ixvito;

import coroutines.Resumable;

import app.flow2.StepCollector;

import suspending.BaseContinuation;

public final class StateContinuation extends BaseContinuation {
    public final StepCollector owner;
    public Object result;
    public int label;

    public StateContinuation(final StepCollector owner, final Resumable completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit, as Kotlin suspend state machines do, marks the label so the
        // re-entered method can tell it is resuming.
        label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}
