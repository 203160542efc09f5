/*
 * Resumes a suspended AudioInstructionScheduler.enqueue call: it stores the resumed value in
 * result, sets the sign bit of labelBits, then calls enqueue again with itself and returns
 * whatever enqueue returns.
 */
package app.audio;

import kotlin.coroutines.Continuation;

public final class OwnerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int labelBits;
    public final AudioInstructionScheduler owner;

    public OwnerContinuation(AudioInstructionScheduler owner2, Continuation uCont) {
        super(uCont);
        this.owner = owner2;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.enqueue(null, this);
    }
}
