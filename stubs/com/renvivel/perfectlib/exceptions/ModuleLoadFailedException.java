// Missing com.renvivel SDK exception: a feature module (native library or model) failed to load.
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

@Keep
public final class ModuleLoadFailedException extends IllegalStateException {
    public ModuleLoadFailedException(String message) {
        super(message);
    }

    public ModuleLoadFailedException(Throwable cause) {
        super(cause);
    }
}
