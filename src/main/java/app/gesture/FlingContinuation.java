/*
 * Suspended state of ScrollController.performFling. On resume it stores the result, flags the
 * label and calls performFling again with the owner and this continuation.
 */
package app.gesture;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlingContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ScrollController owner;

    public FlingContinuation(ScrollController scrollController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = scrollController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label tells performFling that it is being resumed, not called afresh.
        this.label |= 0x80000000;
        return ScrollController.performFling(this.owner, this);
    }
}
