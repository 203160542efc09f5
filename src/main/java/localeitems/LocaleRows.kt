// Missing project rows, written from their caller (app/seldaro/ui/RegionListItemContent, the tenant selection's list): the
// composer is passed by hand, as the caller does. The row's modifier brings its height, click and semantics.
package localeitems

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.compose
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import countries.isCollapsed
import countryselection.CountrySelectionState
import localeutil.displayName

/**
 * A country: its name, ticked when it is the chosen locale's country, with ▾ when it opens a list of languages.
 * The languages are the list's own rows, so [onLanguageSelect] is not called here.
 */
fun CountryRow(
    modifier: Modifier,
    country: DisplayCountry,
    state: CountrySelectionState,
    onLanguageSelect: Function2<*, *, *>,
    composer: Composer,
    changed: Int,
) {
    val name = displayName(country) + if (country.isCollapsed()) " ▾" else ""
    SelectionRow(modifier, if (country == state.currentCountry) "✓ $name" else name, 16, composer)
}

/** A language of the open country ([countryCode]), indented below it and ticked when it is the chosen one. */
fun LanguageRow(
    modifier: Modifier,
    language: DisplayLanguage,
    countryCode: String,
    previouslySelected: Boolean,
    composer: Composer,
    changed: Int,
) {
    SelectionRow(modifier, if (previouslySelected) "✓ ${language.name}" else language.name, 32, composer)
}

private fun SelectionRow(modifier: Modifier, label: String, start: Int, composer: Composer) {
    composer.compose {
        Box(modifier.fillMaxWidth(), contentAlignment = Alignment.CenterStart) {
            Text(label, Modifier.padding(start = start.dp, end = 16.dp))
        }
    }
}
