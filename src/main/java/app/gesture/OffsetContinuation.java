/*
 * Suspended state of DragSession.dispatchOffset, with an offset field next to the result and
 * label. On resume it calls dispatchOffset with two zero offsets and this continuation.
 */
package app.gesture;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OffsetContinuation extends ContinuationImpl {
    public long offset;
    public Object result;
    public int label;
    public final DragSession owner;

    public OffsetContinuation(DragSession dragSession, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dragSession;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks this as a resume, so the zero arguments are not treated as a
        // new call.
        this.label |= 0x80000000;
        return this.owner.dispatchOffset(0L, 0L, this);
    }
}
