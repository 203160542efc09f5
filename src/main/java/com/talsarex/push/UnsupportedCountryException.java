/*
 * Checked exception with no message or cause, signalled by its type alone.
 */
package com.talsarex.push;

public final class UnsupportedCountryException extends Exception {
    public UnsupportedCountryException() {
        super();
    }
}
