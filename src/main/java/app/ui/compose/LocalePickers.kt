/*
 * Composable dropdown pickers for a language and a country, plus a helper that lists the languages
 * of one country's app locales. Each picker remembers its own open flag. The button sets that flag
 * to true. Dismissing the menu or clicking an entry sets it to false, and only a click passes the
 * chosen value to the caller's callback. The helper returns the same list type that the language
 * picker takes for its entries.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.locale.Country
import app.locale.Language
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.getAppLocales

@Composable
fun LanguagePicker(
    language: Language,
    selectedLocalesDescriptions: ArrayList<Language>?,
    onSelectedLanguage: (Language) -> Unit
) {
    // The flag is remembered across recompositions and owned by this picker, so the caller never
    // sees open or close events, only completed selections.
    var showLanguageSelector by remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize()) {
        if (language != Language.DEFAULT) {
            ButtonDark(onClick = { showLanguageSelector = true }) {
                Text(language.languageName)
            }

            DropdownMenu(expanded = showLanguageSelector, onDismissRequest = { showLanguageSelector = false }) {
                // The column is fixed at 284 dp tall and 80% of the available width, so longer
                // lists scroll inside it.
                LazyColumn(
                    modifier = Modifier.height(284.dp).fillMaxWidth(0.8f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {

                    // A null list gives an empty menu. Each languageName becomes a LazyColumn item
                    // key, so two entries with the same name would collide as keys.
                    selectedLocalesDescriptions?.forEach {
                        item(key = it.languageName) {
                            ButtonDark(onClick = {
                                showLanguageSelector = false
                                onSelectedLanguage(it)
                            }) {
                                Text(it.languageName)
                            }
                        }
                    }
                }
            }
        } else {
            // The default language offers no selection menu.
            ButtonDark(onClick = { showLanguageSelector = true }) {
                Text(Language.DEFAULT.languageName)
            }
        }
    }
}

@Composable
fun CountryPicker(
    country: Country,
    availableCountries: List<Country>,
    onSelectedCountry: (Country) -> Unit
) {
    var showCountrySelector by remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize()) {
        // The button shows the current country's name. The callback waits until a menu entry is
        // clicked.
        ButtonDark(onClick = { showCountrySelector = true }) {
            Text(country.name)
        }

        DropdownMenu(expanded = showCountrySelector, onDismissRequest = { showCountrySelector = false }) {
            LazyColumn(
                modifier = Modifier.height(284.dp).fillMaxWidth(0.8f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                availableCountries.forEach {
                    // Country names serve as item keys, so availableCountries must not hold two
                    // countries with equal names.
                    item(key = it.name) {
                        ButtonDark(onClick = {
                            showCountrySelector = false
                            onSelectedCountry(it)
                        }) {
                            Text(it.name)
                        }
                    }
                }
            }
        }
    }
}

/**
 * This keeps every AppLocale whose country equals the argument, in list order, and collects their
 * languages into a new list. A country with no locales gives an empty list. A language shared by
 * two matching locales appears twice.
 */
fun localeNamesForCountry(country: Country): ArrayList<Language> {
    return AppLocale.getAppLocales().filter { it.country == country }
        .mapTo(ArrayList()) { it.language }
}
