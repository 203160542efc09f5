/*
 * Resume record for a suspended ServiceUrlResolver.emit call: invokeSuspend saves the incoming
 * value in result, flags label, and re-enters emit with a null value and this continuation.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Only its high bit is set here; the lower bits are preserved.
     */
    public int label;
    public final ServiceUrlResolver resolver;

    public ProductContinuation(ServiceUrlResolver resolver, Continuation continuation) {
        super(continuation);
        this.resolver = resolver;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.resolver.emit(null, this);
    }
}
