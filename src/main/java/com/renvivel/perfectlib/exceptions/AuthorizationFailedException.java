/*
 * Unchecked exception carrying an authorization status code. The code appears in both the message
 * and toString and is returned by getStatusCode.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

@Keep
@KeepPublicClassMembers
public final class AuthorizationFailedException extends IllegalStateException {

    private final int statusCode;

    public AuthorizationFailedException(final int statusCode) {
        super("status code is " + statusCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "Authorization failed. statusCode=" + statusCode;
    }

}
