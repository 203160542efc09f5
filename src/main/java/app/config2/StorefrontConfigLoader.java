/*
 * Reads a custom storefront configuration stored as a JSON string in the app preferences and
 * decodes it into a CustomStorefrontConfig. It returns null when nothing is stored or when
 * decoding throws IllegalArgumentException.
 */
package app.config2;

import com.talsarex.base.debug.CustomStorefrontConfig;

import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;

import app.preferences2.AppPreferences;

public final class StorefrontConfigLoader {
    public final AppPreferences prefs;

    public StorefrontConfigLoader(AppPreferences preferences) {
        this.prefs = preferences;
    }

    /**
     * Returns null when the preference is absent. A stored string is trimmed and
     * then decoded with CustomStorefrontConfig's serializer.
     */
    public final CustomStorefrontConfig loadConfig() {
        AppPreferences appPreferences = this.prefs;
        String string = appPreferences.getPreferences().getString(appPreferences.getKeys().getCustomStorefrontConfig(), null);
        // Surrounding whitespace is removed before decoding, so padded JSON still parses.
        String string2 = string != null ? StringsKt.trim((CharSequence) string).toString() : null;
        if (string2 != null) {
            try {
                return (CustomStorefrontConfig) Json.Default.decodeFromString(CustomStorefrontConfig.Companion.serializer(), string2);
            } catch (IllegalArgumentException e) {
                // Malformed JSON yields null rather than an exception, so a caller cannot tell a
                // bad stored value from an absent one.
                return null;
            }
        }
        return null;
    }
}
