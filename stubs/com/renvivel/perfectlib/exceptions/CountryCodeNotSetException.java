// Missing com.renvivel SDK exception: the app has not set the SDK's country code.
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

@Keep
public final class CountryCodeNotSetException extends IllegalStateException {
    public CountryCodeNotSetException() {
        super("Country code is not set.");
    }
}
