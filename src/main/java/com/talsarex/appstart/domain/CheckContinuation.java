package com.talsarex.appstart.domain;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the state of WebAppStartupController.isIdleOrFailed across a suspension.
 */
public final class CheckContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WebAppStartupController owner;

    public CheckContinuation(WebAppStartupController webAppStartupController, ContinuationImpl continuation) {
        super(continuation);
        this.owner = webAppStartupController;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so isIdleOrFailed continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return owner.isIdleOrFailed(this);
    }
}
