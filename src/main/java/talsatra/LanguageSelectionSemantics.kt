// The language rows' semantics of the country list (app/seldaro/ui/RegionListItemContent): the body of the merged
// androidx/compose/runtime/s0_2.kt kind 7, which stays out with that file's library bodies.
package talsatra

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.testTag
import com.talsarex.base.locale.DisplayLanguage
import countryselection.CountrySelectionState
import java.util.Locale

/** Sibling of [CountrySelectionSemantics] for a language of the open country. */
class LanguageSelectionSemantics(
    val language: DisplayLanguage,
    val selection: CountrySelectionState,
) : Function1<SemanticsPropertyReceiver, Unit> {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = language.name
        val languages = selection.selectedCountry?.languages
        // Selected only when it equals the selected language and the selected country lists it; a
        // null country gives false.
        receiver.selected = language == selection.selectedLanguage && languages != null && languages.contains(language)
        receiver.role = Role.RadioButton
        receiver.testTag = String.format("country_selection_screen_%s_item", language.code.uppercase(Locale.ROOT))
    }
}
