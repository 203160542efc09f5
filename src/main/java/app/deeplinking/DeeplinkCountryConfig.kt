package app.deeplinking

import app.config2.StorefrontConfigLoader
import app.preferences2.AppPreferences
import com.talsarex.base.locale.AppLocale

/**
 * Holds the preferences and the per-country deeplink settings it is given.
 */
class DeeplinkCountryConfig(
    private val appPreferences: AppPreferences,
    private val deeplinkCountries: List<DeeplinkCountry>,
) {
    /** The storefront countries, one universal-link alias each. */
    val storefronts: List<DeeplinkCountry> get() = deeplinkCountries

    /** Where the current storefront is kept: its country is the app locale's. */
    val storefrontRepository: AppPreferences get() = appPreferences

    /** The locale a launch deeplink is checked against: the app locale. */
    val appLocale: AppLocale get() = appPreferences.appLocale

    /** Whether the locale's country puts the language code in its URLs (a multilingual tenant). */
    fun usesLanguagePath(locale: AppLocale): Boolean =
        deeplinkCountries.any { it.country == locale.country && it.isMultilingualTenant }

    /** Links into the custom storefront the app runs on (set by a launch command) are always stored. */
    fun isWhitelisted(url: String): Boolean = StorefrontConfigLoader(appPreferences).loadConfig()?.webAppUrl
        ?.let { url.startsWith(it, ignoreCase = true) } == true

    companion object
}
