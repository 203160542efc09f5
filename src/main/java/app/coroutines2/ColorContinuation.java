/*
 * Stores the resume value and label of a suspended ServiceUrlResolver.emit call, and on resumption
 * calls emit again with this object and a null value.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ColorContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Lower bits keep the resume point; resuming ORs in the sign bit, so label 1 becomes
     * -2147483647.
     */
    public int label;
    public final ServiceUrlResolver resolver;

    public ColorContinuation(ServiceUrlResolver urlResolver, Continuation continuation) {
        super(continuation);
        this.resolver = urlResolver;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.resolver.emit(null, this);
    }
}
