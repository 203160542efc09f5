/*
 * Suspension state for RequestHandler.a: result, session and label are held here between calls,
 * and resuming re-enters a with this object.
 */
package app.requests;

import app.coroutine.RequestHandler;

import discover.ErrorState;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RequestContinuation extends ContinuationImpl {
    public Object result;
    public final RequestHandler owner;
    public ErrorState session;
    public int label;

    public RequestContinuation(RequestHandler handler, Continuation continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set on label before re-entering a; the lower bits keep their value.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
