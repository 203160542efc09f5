/*
 * Resolves the stored app locale to a language display name. Countries load on the store's io
 * dispatcher, then the country and its language are matched by code.
 */
package com.talsarex.main.ui.settings

import app.locale2.LocalizedAssetsStore
import app.preferences2.AppPreferences
import com.talsarex.base.locale.DisplayCountry
import kotlinx.coroutines.withContext

class GetSelectedTenantNameUseCase(
	private val prefs: AppPreferences,
	private val getTalsaTraDataUseCase: LocalizedAssetsStore
) {
	suspend fun invoke(): String {
		val countries: List<DisplayCountry> = withContext(getTalsaTraDataUseCase.dispatchers.io) {
			getTalsaTraDataUseCase.loadCountries()
		}
		val appLocale = prefs.appLocale
		val selectedCountry = countries.firstOrNull { it.code == appLocale.country.code }
		val selectedLanguage =
			selectedCountry?.languages?.firstOrNull { it.code == appLocale.language.code }

		// If either match fails, e.g. locale de-AT with no AT entry, the result is "Unknown
		// locale: de-AT".
		return selectedLanguage?.name
			?: prefs.appLocale.let { "Unknown locale: ${it.language.code}-${it.country.code}" }
	}
}
