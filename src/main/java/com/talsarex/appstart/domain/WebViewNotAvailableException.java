/*
 * Wraps the throwable from CookieManagerCheck's failed CookieManager access; getCause returns that
 * stored throwable.
 */
package com.talsarex.appstart.domain;

final class WebViewNotAvailableException extends IllegalStateException {
    public final Throwable cause;

    public WebViewNotAvailableException(Throwable cause) {
        super(cause);
        this.cause = cause;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }
}
