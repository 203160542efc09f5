/*
 * Serializable model holding country and language codes, three dialog strings and a list of
 * NewlyAvailableLanguage entries.
 */
package com.talsarex.base.locale

import kotlinx.serialization.Serializable

@Serializable
data class NewlyAvailableLocaleModel(
    val countryCode: String,
    val languageCode: String,
    val dialogTitle: String,
    val dialogText: String,
    val buttonText: String,
    val availableLanguages: List<NewlyAvailableLanguage>,
)
