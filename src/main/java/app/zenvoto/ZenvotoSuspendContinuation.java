/*
 * Continuation for ZenvotoContactTracker.updateSubscriptionState. On resumption it stores the
 * result, flags stateBits, and calls that method again with itself so it can continue.
 */
package app.zenvoto;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ZenvotoSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int stateBits;
    public final ZenvotoContactTracker tracker;

    public ZenvotoSuspendContinuation(ZenvotoContactTracker zenvotoContactTracker, Continuation completion) {
        super(completion);
        this.tracker = zenvotoContactTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks the re-entry as a resume of this continuation rather than a
        // fresh call.
        this.stateBits |= Integer.MIN_VALUE;
        return this.tracker.updateSubscriptionState(this);
    }
}
