// Stand-in for the Crashlytics settings fetch (kind 4 of this merged callable, MultiTaskCallable, not yet in the build): GETs the controller's settings URL; null when it fails.
package com.selverel.mfemakeupkit.facetracking;

import android.util.Log;

import app.common2.SharedStateHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Sends fewer headers than Firebase Crashlytics' own settings request, which also sets Accept:
 * application/json, the API client type and version, and device and OS details, and adds build and
 * version query parameters.
 */
public final class b_2 implements Callable<Object> {
    private final Object payload;
    private final int kind;

    public b_2(Object payload, int kind) {
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public Object call() {
        if (kind != 4) {
            throw new UnsupportedOperationException("kind " + kind);
        }
        mp.s_2 controller = (mp.s_2) ((SharedStateHolder) payload).getHelper();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(controller.url).openConnection();
            connection.setRequestProperty("User-Agent", "Crashlytics Android SDK/19.3.0");
            connection.setRequestProperty("X-CRASHLYTICS-GOOGLE-APP-ID", controller.b.a);
            connection.setRequestProperty("X-CRASHLYTICS-INSTALLATION-ID", controller.b.f);
            int code = connection.getResponseCode();
            if (code != 200 && code != 201 && code != 202 && code != 203) {
                Log.e("FirebaseCrashlytics", "Settings request failed; (status: " + code + ") from " + controller.url);
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) >= 0) {
                    body.write(buffer, 0, n);
                }
                return new JSONObject(body.toString("UTF-8"));
            }
        } catch (IOException | JSONException e) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
