package app.deeplinking

import app.preferences2.AppPreferences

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

    companion object
}
