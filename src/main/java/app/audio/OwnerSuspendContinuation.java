package app.audio;

import coroutines.Continuation;
import intrinsics.CoroutineSingletons;

public final class OwnerSuspendContinuation extends Continuation {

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
        // The sign bit flags a resumption before runPeriodicPlayback runs again.
        this.labelBits |= Integer.MIN_VALUE;
        AudioInstructionScheduler2.runPeriodicPlayback(this.owner, this);
        // The playback call's result is discarded, and suspension is always reported.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
