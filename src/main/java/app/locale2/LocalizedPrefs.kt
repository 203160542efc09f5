/*
 * Pairs the app preferences with a LocaleInitializer so both travel together.
 */
package app.locale2

import app.preferences2.AppPreferences
import com.talsarex.base.locale.LocaleInitializer

class LocalizedPrefs(
    val prefs: AppPreferences,
    val locales: LocaleInitializer
)
