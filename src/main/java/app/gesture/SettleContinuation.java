/*
 * Suspended state of FlingHelper.scroll, holding a scope. On resume it calls scroll with a null
 * first argument and this continuation.
 */
package app.gesture;

import interop.InteropState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SettleContinuation extends ContinuationImpl {
    public InteropState scope;
    public Object result;
    public int label;

    public SettleContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label tells scroll that this is a resume.
        this.label |= 0x80000000;
        return FlingHelper.scroll(null, this);
    }
}
