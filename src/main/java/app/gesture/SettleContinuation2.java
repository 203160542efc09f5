/*
 * Suspended state of SettleOwner.doSettle, with holder, callback and velocity fields. On resume it
 * calls doSettle on the owner with two null arguments and this continuation.
 */
package app.gesture;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;
import values.ValueHolder;

public final class SettleContinuation2 extends ContinuationImpl {
    public ValueHolder holder;
    public Function0 callback;
    public float velocity;
    public Object result;
    public int label;
    public final SettleOwner owner;

    public SettleContinuation2(SettleOwner settleOwner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = settleOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label marks a resume, so doSettle does not start over.
        this.label |= 0x80000000;
        return this.owner.doSettle(null, null, this);
    }
}
