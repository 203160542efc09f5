/*
 * Resumes AudioInstructionScheduler2.checkIssuesPeriodically after a suspension: the resumed value
 * goes into result and labelBits is marked before the method is re-entered with this same
 * continuation, whose fields carry state between runs.
 */
package app.audio;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerSuspendContinuation extends ContinuationImpl {

    public Object result;
    public int labelBits;
    public final AudioInstructionScheduler2 owner;

    public OwnerSuspendContinuation(AudioInstructionScheduler2 owner2, Continuation uCont) {
        super(uCont);
        this.owner = owner2;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resumption before checkIssuesPeriodically runs again.
        this.labelBits |= Integer.MIN_VALUE;
        this.owner.checkIssuesPeriodically(this);
        // The value returned by checkIssuesPeriodically is dropped, so this always reports
        // suspension.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
