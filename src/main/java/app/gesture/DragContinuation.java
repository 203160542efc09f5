/*
 * Suspended state of DragScope.drag. On resume it records the result, flags the label and calls
 * drag again with this continuation.
 */
package app.gesture;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DragContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DragScope owner;

    public DragContinuation(DragScope dragScope, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dragScope;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks this as a resume of drag rather than a fresh call.
        this.label |= 0x80000000;
        return this.owner.drag(this);
    }
}
