/*
 * Suspended state of FlingHelper.scrollBy, holding scope and event fields next to the result and
 * label. On resume it calls scrollBy with null arguments and this continuation.
 */
package app.gesture;

import interop.InteropEvent;
import interop.InteropState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlingContinuation2 extends ContinuationImpl {
    public InteropState scope;
    public InteropEvent event;
    public Object result;
    public int label;

    public FlingContinuation2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks a resume, so scrollBy knows to read its state from
        // this object.
        this.label |= 0x80000000;
        return FlingHelper.scrollBy(null, null, this);
    }
}
