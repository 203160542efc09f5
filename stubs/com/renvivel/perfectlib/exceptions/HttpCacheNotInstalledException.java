// Missing com.renvivel SDK exception: init fails with it when the app has not installed
// android.net.http.HttpResponseCache.
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

@Keep
public final class HttpCacheNotInstalledException extends IllegalStateException {
    public HttpCacheNotInstalledException(String message) {
        super(message);
    }
}
