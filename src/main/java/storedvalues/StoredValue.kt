// Missing project classes, written from their one caller (app.flow.MappingFlowCollector kind 12, which nothing in the build
// creates): the value stored under one preferences key.
package storedvalues

import androidx.datastore.preferences.core.stringPreferencesKey

object PreferenceKeys {
    val STORED_VALUE = stringPreferencesKey("stored_value")
}

data class StoredValue(val value: String?)
