/*
 * Saves the chosen locale in app preferences, then writes false to the pending locale-selection
 * key through an asynchronous edit.
 */
package app.locale

import androidx.core.content.edit
import app.preferences2.AppPreferences
import com.talsarex.base.locale.AppLocale

class LocalePreferences(private val appPreferences: AppPreferences) {
    fun saveLocale(appLocale: AppLocale) {
        appPreferences.appLocale = appLocale
        appPreferences.preferences.edit {
            putBoolean(appPreferences.keys.localeSelectionPendingKey, false)
        }
    }
}
