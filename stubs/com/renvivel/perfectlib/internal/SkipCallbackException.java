// Missing com.renvivel SDK class: marks a cancelled task, so that its callbacks are skipped.
package com.renvivel.perfectlib.internal;

public final class SkipCallbackException extends RuntimeException {
    public SkipCallbackException(String message) {
        super(message);
    }

    public SkipCallbackException(String message, Throwable cause) {
        super(message, cause);
    }
}
