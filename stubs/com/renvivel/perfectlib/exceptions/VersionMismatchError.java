// Missing com.renvivel SDK class: a module's version differs from the one the SDK expects.
package com.renvivel.perfectlib.exceptions;

public final class VersionMismatchError extends Error {
    public VersionMismatchError(String message) {
        super(message);
    }
}
