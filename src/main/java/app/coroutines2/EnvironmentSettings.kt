/*
 * Bundles the preferences, URL validator and storefront config loader that URL resolution reads.
 */
package app.coroutines2

import app.config2.StorefrontConfigLoader
import app.preferences2.AppPreferences
import app.preferences2.UrlValidator
import java.util.Locale

class EnvironmentSettings (
	val preferences: AppPreferences,
	val urlValidator: UrlValidator,
	val customStorefrontConfigProvider: StorefrontConfigLoader
) {

	/**
	 * Locale.ROOT keeps the lowercasing independent of the device locale, so "FR" becomes "fr".
	 */
	fun countryCode(): String = preferences.appLocale.country.code.lowercase(Locale.ROOT)

}
