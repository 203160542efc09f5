/*
 * Holds SharedPreferences and a KeyValueStore supplied by the caller, plus its own
 * DispatcherProvider. It reads the custom storefront history from the preferences as a JSON list.
 */
package app.storefront.state;

import android.content.SharedPreferences;

import app.datastore.KeyValueStore;
import app.dispatchers.DispatcherProvider;
import com.talsarex.base.debug.CustomStorefrontConfig;
import java.util.Collections;
import java.util.List;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public final class PreferencesStore {
    private static final PreferencesStoreCompanion Companion = new PreferencesStoreCompanion();
    public final SharedPreferences preferences;
    public final KeyValueStore dataStore;
    public final DispatcherProvider dispatchers = new DispatcherProvider();

    public PreferencesStore(SharedPreferences preferences, KeyValueStore dataStore) {
        this.preferences = preferences;
        this.dataStore = dataStore;
    }

    // The stored storefront history; a missing key gives an empty list.
    public final List<CustomStorefrontConfig> getCustomStorefrontHistory() {
        // A null default lets the method tell a missing key apart from a stored string.
        String string = preferences.getString("custom_storefront_history", null);
        if (string == null) {
            return Collections.emptyList();
        }
        // Decodes with the default Json instance as a list of CustomStorefrontConfig. Malformed
        // JSON or a mismatched shape makes decodeFromString throw instead of returning an empty
        // list, and a stored empty array gives an empty list.
        return Json.Default.decodeFromString(BuiltinSerializersKt.ListSerializer(CustomStorefrontConfig.Companion.serializer()), string);
    }
}
