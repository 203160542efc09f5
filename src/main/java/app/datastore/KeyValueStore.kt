package app.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The preferences DataStore that PreferencesStore holds next to its SharedPreferences. */
interface KeyValueStore : DataStore<Preferences>
