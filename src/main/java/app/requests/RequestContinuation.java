package app.requests;

import app.coroutine.RequestHandler;

import discover.ErrorState;

import my.c_2;

public final class RequestContinuation extends c_2 {
    public Object result;
    public final RequestHandler owner;
    public ErrorState session;
    public int label;

    public RequestContinuation(RequestHandler handler, ky.c_2 continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before calling owner.a again with this object, the Kotlin
        // coroutine flag for a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
