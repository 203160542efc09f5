package shortcuts

import app.common2.ApiContext
import app.preferences2.AppPreferences

/**
 * What the main screen's dynamic shortcuts need: the factory, and the current storefront's
 * domain suffix and language code for their URLs.
 */
class ShortcutSetup(
    private val preferences: AppPreferences,
    val shortcutFactory: ApiContext,
) {
    val domainSuffix: String get() = preferences.appLocale.country.domain

    val languageCode: String get() = preferences.appLocale.language.code
}
