/*
 * Builds the tenant selection's country list in a LazyColumn: one row per country, and under the
 * expanded country one row per language, each drawn by a RegionListItemContent of its kind. The
 * selection state is rebuilt from the UI state on each composition. A launched effect keyed on the
 * country list scrolls to the preselected country when a new list arrives.
 */
package tenantselectionui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.seldaro.ui.RegionListItemContent
import app.seldaro.ui.ScrollToSelectedCoroutine
import app.ui.x_2
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import countries.collapsedDesc
import countryselection.CountrySelectionState
import localemodel.CountryOption
import localemodel.LocaleSelectionState
import talsatra.TalsaTraUiState

/**
 * Country list of the tenant selection: each country is a row of the first commit's RegionListItemContent (kind 1),
 * and the open country is followed by its language rows (kind 2). Once the countries are loaded,
 * the list scrolls to the preselected country.
 */
@Composable
fun TenantSelectionScreen(
    countries: List<DisplayCountry>,
    state: TalsaTraUiState,
    onSelectCountry: (DisplayCountry) -> Unit,
    onSelectLanguage: (DisplayCountry, DisplayLanguage) -> Unit,
) {
    val selection = CountrySelectionState(state.expandedCountryItem, state.selectedCountryItem, state.selectedLanguage)
    val listState = rememberLazyListState()
    // Keyed on countries only, so the scroll runs again for a new list but not when the selection
    // changes.
    LaunchedEffect(countries) {
        val options = countries.map { CountryOption(it.collapsedDesc(), it.code) }
        // Matches by code; preselected is null when no country is selected or no option has its
        // code.
        val preselected = options.firstOrNull { it.code == state.selectedCountryItem?.code }
        ScrollToSelectedCoroutine(LocaleSelectionState(options, preselected), x_2(listState), 0).invoke(this)
    }
    LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
        val countryRows = RegionListItemContent(countries, selection, onSelectCountry, onSelectLanguage, 1)
        countries.forEachIndexed { index, country ->
            item(key = country.code) { countryRows(this, index, currentComposer, 0) }
            if (country == state.expandedCountryItem) {
                val languageRows = RegionListItemContent(country.languages, selection, onSelectLanguage, country.languages, 2)
                // Each key joins the country code and the language code, so "de" and "de" give
                // "de_de", which differs from the country row's key "de".
                items(country.languages.size, key = { country.code + "_" + country.languages[it].code }) {
                    languageRows(this, it, currentComposer, 0)
                }
            }
        }
    }
}
