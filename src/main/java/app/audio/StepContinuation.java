package app.audio;

import coroutines.Continuation;
import intrinsics.CoroutineSingletons;

public final class StepContinuation extends Continuation {

    public AudioInstructionScheduler cachedOwner;
    public FutureErrorConsumer cachedRequest;
    public int labelIndex;
    public int spillIndex;
    public int savedIndex;
    public boolean hasResult;
    public Object result;
    public int resultFlags;
    public final AudioInstructionScheduler owner;

    public StepContinuation(AudioInstructionScheduler owner2, Continuation uCont) {
        super(uCont);
        this.owner = owner2;
    }

    @Override
    public Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit flags a resumption and is set before processQueue runs, so that call sees
        // it.
        this.resultFlags |= Integer.MIN_VALUE;
        AudioInstructionScheduler.processQueue(this.owner, this);
        // Always reports suspension, whatever processQueue returned.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
