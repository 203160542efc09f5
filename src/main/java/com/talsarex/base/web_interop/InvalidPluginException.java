/*
 * Unchecked IllegalArgumentException that carries only the given message.
 */
package com.talsarex.base.web_interop;

public final class InvalidPluginException extends IllegalArgumentException {
    public InvalidPluginException(final String message) {
        super(message);
    }
}
