// Stand-in for Crashlytics' parsed Settings: the settings JSON, its cache duration (seconds) and when it expires (epoch ms).
package xt;

import org.json.JSONObject;

public final class a_2 {
    public final JSONObject a;
    public final int b;
    public final long c;

    public a_2(JSONObject json, int cacheDurationSeconds, long expiresAtMillis) {
        this.a = json;
        this.b = cacheDurationSeconds;
        this.c = expiresAtMillis;
    }
}
