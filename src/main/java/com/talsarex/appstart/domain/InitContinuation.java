package com.talsarex.appstart.domain;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the state of WebAppStartupController.loadIfNeeded across a suspension.
 */
public final class InitContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final WebAppStartupController owner;

    public InitContinuation(WebAppStartupController webAppStartupController, Continuation continuation) {
        super(continuation);
        this.owner = webAppStartupController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so loadIfNeeded continues from this saved label.
        this.label |= Integer.MIN_VALUE;
        return owner.loadIfNeeded(null, this);
    }
}
