package tenantselectionui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import com.talsarex.main.R
import countries.collapsedDesc
import countries.isCollapsed
import java.util.Locale
import talsatra.CountrySelectionSemantics
import talsatra.TalsaTraUiState

/**
 * Country list of the tenant selection. A country with several languages opens as a dropdown that
 * lists them (while it is the expanded country); a country with one language is chosen directly.
 * Rows are 56dp high and each country row is followed by a divider; rows carry the test tag
 * country_selection_screen_<CODE>_item.
 */
@Composable
fun TenantSelectionScreen(
    countries: List<DisplayCountry>,
    state: TalsaTraUiState,
    onSelectCountry: (DisplayCountry) -> Unit,
    onSelectLanguage: (DisplayCountry, DisplayLanguage) -> Unit,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        for (country in countries) {
            item(key = country.code) {
                val hint = stringResource(R.string.a11y_country_selection_select_language_hint_screenreader, country.collapsedDesc())
                val selected = country == state.selectedCountryItem
                val label = if (country.isCollapsed()) country.collapsedDesc() + " ▾" else country.collapsedDesc()
                SelectionRow(label, selected, CountrySelectionSemantics(country, hint, selected, selected)) {
                    onSelectCountry(country)
                }
                HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), thickness = 0.5.dp)
            }
            if (country == state.expandedCountryItem) {
                items(country.languages, key = { country.code + "_" + it.code }) { language ->
                    // A language counts as selected only while the selected country still lists it.
                    val selected = language == state.selectedLanguage && state.selectedCountryItem?.languages?.contains(language) == true
                    val semantics: SemanticsPropertyReceiver.() -> Unit = {
                        contentDescription = language.name
                        this.selected = selected
                        role = Role.RadioButton
                        testTag = String.format("country_selection_screen_%s_item", language.code.uppercase(Locale.ROOT))
                    }
                    SelectionRow(language.name, selected, semantics, Modifier.padding(start = 16.dp)) {
                        onSelectLanguage(country, language)
                    }
                }
            }
        }
    }
}

@Composable
private fun SelectionRow(
    label: String,
    selected: Boolean,
    semantics: SemanticsPropertyReceiver.() -> Unit,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Text(
        text = if (selected) "✓ $label" else label,
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable(onClick = onClick)
            .semantics(properties = semantics)
            .padding(horizontal = 16.dp, vertical = 16.dp),
    )
}
