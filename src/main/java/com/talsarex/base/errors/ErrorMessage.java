/*
 * Checked exception whose getCause always returns null, whatever cause is set.
 */
package com.talsarex.base.errors;

public final class ErrorMessage extends Exception {
    @Override
    public final Throwable getCause() {
        return null;
    }
}
