/*
 * Continuation that resumes an AnimationRunner's run call. It stores the resume result, marks its
 * label, then calls run again with itself as the continuation.
 */
package net.ixvito;

import animation.AnimationRunner;

import coroutines.Resumable;

import suspending.BaseContinuation;

public final class SuspendContinuation extends BaseContinuation {
    public final AnimationRunner owner;
    public Object result;
    public int label;

    public SuspendContinuation(final AnimationRunner owner, final Resumable completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit, as Kotlin suspend state machines do, marks the label so the
        // re-entered method can tell it is resuming.
        label |= Integer.MIN_VALUE;
        return this.owner.run(null, this);
    }
}
