package app.audio;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {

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
        // The sign bit flags a resumption and is set before runPeriodicPlayback runs, so that call sees
        // it.
        this.resultFlags |= Integer.MIN_VALUE;
        this.owner.runPeriodicPlayback(this);
        // Always reports suspension, whatever runPeriodicPlayback returned.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
