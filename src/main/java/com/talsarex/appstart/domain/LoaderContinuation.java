/*
 * Holds the suspended state of WebAppLoader.loadIfConnected, including the saved isRetry flag, the
 * last result and the resume label.
 */
package com.talsarex.appstart.domain;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoaderContinuation extends ContinuationImpl {
    public boolean isRetry;
    public Object result;
    public int label;

    public final WebAppLoader loader;

    public LoaderContinuation(WebAppLoader webAppLoader, ContinuationImpl continuation) {
        super(continuation);
        this.loader = webAppLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so loadIfConnected continues from the saved label.
        this.label |= Integer.MIN_VALUE;
        return loader.loadIfConnected(false, this);
    }
}
