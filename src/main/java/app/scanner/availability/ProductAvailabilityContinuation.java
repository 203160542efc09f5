/*
 * Holds the suspended state of a call to ServiceGateway.resolve: the captured EAN and in-store
 * flag, the last result and the resume label. On resume it calls resolve again, passing itself as
 * the continuation.
 */
package app.scanner.availability;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductAvailabilityContinuation extends ContinuationImpl {
    public String ean;
    public boolean isUserInStore;
    public Object result;
    public int label;
    public final ServiceGateway owner;

    public ProductAvailabilityContinuation(ServiceGateway owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the label as a resumption of this continuation, following the
        // usual Kotlin coroutine-state pattern.
        label |= Integer.MIN_VALUE;
        return owner.resolve(null, false, this);
    }
}
