package talsatra

import com.talsarex.base.locale.DisplayCountry
import countries.collapsedDesc
import countries.isCollapsed
import java.util.Locale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.testTag

/**
 * Sets accessibility semantics for a country item:
 * - Content description
 * - Accessibility selection state
 * - Semantic role (6 for collapsed items, 3 for the others)
 * - Test tag for automated testing
 *
 * @param country The country item to set semantics for
 * @param selectedDescription Content description used for collapsed items
 * @param selectedValue Selection state used for collapsed items
 * @param unselectedValue Selection state used for the other items
 */
class CountrySelectionSemantics(
    val country: DisplayCountry,
    val selectedDescription: String,
    val selectedValue: Boolean,
    val unselectedValue: Boolean,
): Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(semanticsPropertyReceiver: SemanticsPropertyReceiver) {
        // Evaluated once so that description, selection and role all agree within one call.
        val isCountryCollapsed = country.isCollapsed()
        // Collapsed items use the passed description. All others take it from the country itself.
        val countryDescription = if (isCountryCollapsed) selectedDescription else country.collapsedDesc()
        semanticsPropertyReceiver.contentDescription = countryDescription
        semanticsPropertyReceiver.selected = if (isCountryCollapsed) selectedValue else unselectedValue
        // Role 6 is DropdownList, 3 RadioButton.
        semanticsPropertyReceiver.role = if (isCountryCollapsed) Role.DropdownList else Role.RadioButton
        // Locale.ROOT keeps the tag independent of device locale casing rules. For example, code
        // "de" gives "country_selection_screen_DE_item".
        semanticsPropertyReceiver.testTag = String.format(
                "country_selection_screen_%s_item",
                country.code.uppercase(Locale.ROOT)
            )
    }
}
