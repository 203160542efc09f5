package app.locale3

import app.preferences2.AppPreferences
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.isSupported

/**
 * Keeps the locales the user already has (the app's and the system's) among the locales seen by
 * the user, so the "new language available" hint only tells about a supported locale they have
 * not seen yet.
 */
class NewLocaleNavigator(private val preferences: AppPreferences) {

    fun updateDefaultLocale(locale: AppLocale) {
        val seen = preferences.localesSeenByUser
        if (locale.isSupported && locale !in seen) {
            preferences.localesSeenByUser = seen + locale
        }
    }
}
