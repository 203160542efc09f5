// Stand-in for Crashlytics' SettingsJsonParser (this role of the merged class): settings JSON to settings, with the expiry worked out.
package s2;

import org.json.JSONObject;

public class m_2 {
    /** Parses settings; "expires_at" is kept when present, else it is now plus "cache_duration" (default one hour). */
    public xt.a_2 e(JSONObject json) {
        int cacheDuration = json.optInt("cache_duration", 3600);
        long expiresAt = json.has("expires_at")
                ? json.optLong("expires_at")
                : System.currentTimeMillis() + cacheDuration * 1000L;
        return new xt.a_2(json, cacheDuration, expiresAt);
    }
}
