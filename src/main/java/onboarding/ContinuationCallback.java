package onboarding;

import completion.CompletionListener;
import completion.CompletionSource;

import ez.q1_2;

public final class ContinuationCallback implements CompletionListener {
    public final q1_2 continuation;

    public ContinuationCallback(CompletionSource source, q1_2 job) {
        // Only the job is stored. onComplete passes null to it.
        this.continuation = job;
    }

    @Override // completion.CompletionListener
    public final void onComplete() {
        this.continuation.a(null);
    }
}
