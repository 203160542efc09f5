/*
 * Suspension state for SylaRexRunnable.v: transaction, result and label are held here between
 * calls, and resuming re-enters v with this object.
 */
package app.httplog;

import com.chuckerteam.chucker.internal.data.entity.HttpTransaction;

import h9.SylaRexRunnable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransactionContinuation extends ContinuationImpl {
    public HttpTransaction transaction;
    public Object result;
    public int label;
    public final SylaRexRunnable owner;

    public TransactionContinuation(SylaRexRunnable sylaRexRunnable, ContinuationImpl continuation) {
        super(continuation);
        this.owner = sylaRexRunnable;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before re-entering v; the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.v(null, this);
    }
}
