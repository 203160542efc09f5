// Missing com.renvivel SDK class: wraps a checked throwable so that it can be thrown unchecked.
package com.renvivel.common.utility;

public final class Unchecked {
    private Unchecked() {
    }

    public static RuntimeException of(Throwable t) {
        if (t instanceof RuntimeException) {
            return (RuntimeException) t;
        }
        if (t instanceof Error) {
            throw (Error) t;
        }
        return new RuntimeException(t);
    }
}
