// Missing com.renvivel SDK exception: the app has not set the SDK's locale code.
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

@Keep
public final class LocaleCodeNotSetException extends IllegalStateException {
    public LocaleCodeNotSetException() {
        super("Locale code is not set.");
    }
}
