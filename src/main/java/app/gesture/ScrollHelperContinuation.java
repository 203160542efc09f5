/*
 * Suspended state of ScrollHelper.scrollHelper, with scope and event fields. On resume it calls
 * scrollHelper with null arguments and this continuation.
 */
package app.gesture;

import interop.InteropEvent;
import interop.InteropState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScrollHelperContinuation extends ContinuationImpl {
    public InteropState scope;
    public InteropEvent event;
    public Object result;
    public int label;

    public ScrollHelperContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks the resume, so scrollHelper can take up where it suspended.
        this.label |= 0x80000000;
        return ScrollHelper.scrollHelper(null, null, this);
    }
}
