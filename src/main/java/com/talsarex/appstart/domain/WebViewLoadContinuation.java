/*
 * Holds the suspended state of LoadTenantUseCase.loadConfiguredUrl: the WebView and isLoaded flag
 * saved across the suspension, the last result and the resume label.
 */
package com.talsarex.appstart.domain;

import android.webkit.WebView;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WebViewLoadContinuation extends ContinuationImpl {
    public WebView webView;
    public boolean isLoaded;
    public Object result;
    public int label;

    public final LoadTenantUseCase outer;

    public WebViewLoadContinuation(LoadTenantUseCase loadTenantUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.outer = loadTenantUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume from the saved label.
        this.label |= Integer.MIN_VALUE;
        return outer.loadConfiguredUrl(null, false, this);
    }
}
