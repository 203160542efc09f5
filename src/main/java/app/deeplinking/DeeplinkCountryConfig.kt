package app.deeplinking

import app.preferences2.AppPreferences

/**
 * Holds the preferences and the per-country deeplink settings it is given.
 */
class DeeplinkCountryConfig(
    private val appPreferences: AppPreferences,
    private val deeplinkCountries: List<DeeplinkCountry>,
) {
    companion object
}
