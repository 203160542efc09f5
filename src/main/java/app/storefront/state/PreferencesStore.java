package app.storefront.state;

import android.content.SharedPreferences;

import app.datastore.KeyValueStore;

/**
 * Holds both preference backends. Each is set once in the constructor and never replaced.
 */
public final class PreferencesStore {
    private static final PreferencesStoreCompanion Companion = new PreferencesStoreCompanion();
    public final SharedPreferences preferences;
    public final KeyValueStore dataStore;

    public PreferencesStore(SharedPreferences preferences, KeyValueStore dataStore) {
        this.preferences = preferences;
        this.dataStore = dataStore;
    }
}
