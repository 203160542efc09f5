/*
 * CompletionListener that cancels the stored Job with a null cause each time onComplete is called.
 */
package onboarding;

import completion.CompletionListener;
import completion.CompletionSource;

import kotlinx.coroutines.Job;

public final class ContinuationCallback implements CompletionListener {
    public final Job continuation;

    public ContinuationCallback(CompletionSource source, Job job) {
        this.continuation = job;
    }

    @Override // completion.CompletionListener
    public final void onComplete() {
        this.continuation.cancel(null);
    }
}
