// Missing com.renvivel SDK helper: marks an init error as a missing-network error when the
// device has no connection, so the app can tell the two apart.
package com.renvivel.perfectlib.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renvivel.common.PfCommons;

import java.io.IOException;

public final class InternalErrorRetriever {
    private InternalErrorRetriever() {}

    public static Throwable wrapNoNetworkExceptionIfNecessary(Throwable error) {
        ConnectivityManager manager = (ConnectivityManager) PfCommons.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected())
            return error;
        return new IOException("No network connection.", error);
    }
}
