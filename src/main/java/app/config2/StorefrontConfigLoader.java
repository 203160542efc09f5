package app.config2;

import com.talsarex.base.debug.CustomStorefrontConfig;

import search.l_2;

import app.preferences2.AppPreferences;

public final class StorefrontConfigLoader {
    public final AppPreferences prefs;

    public StorefrontConfigLoader(AppPreferences preferences) {
        this.prefs = preferences;
    }

    /**
     * Returns null when the preference is absent. A stored string is passed through l_2.O0 and
     * then decoded with CustomStorefrontConfig's serializer.
     */
    public final CustomStorefrontConfig loadConfig() {
        AppPreferences appPreferences = this.prefs;
        String string = appPreferences.preferences.getString(appPreferences.keys.customStorefrontConfig, null);
        String string2 = string != null ? l_2.O0(string).toString() : null;
        if (string2 != null) {
            tz.c_2 jsonCodec = tz.c_2.d;
            jsonCodec.getClass();
            return (CustomStorefrontConfig) jsonCodec.a(string2, CustomStorefrontConfig.Companion.serializer());
        }
        return null;
    }
}
