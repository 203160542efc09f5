// Missing com.renvivel SDK exception: a feature's creation failed; wraps the cause.
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

@Keep
public final class InitializationException extends IllegalStateException {
    public InitializationException(Throwable cause) {
        super(cause);
    }
}
