// Missing project class, written from its callers (app/seldaro/ui/RegionListItemContent, whose language rows' semantics
// talsatra.LanguageSelectionSemantics reads the same members): what the country list's rows read of the selection.
package countryselection

import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage

/**
 * @property selectedCountry the open country: its language rows are listed, and a language picked there belongs to it
 * @property currentCountry the country of the chosen locale
 * @property selectedLanguage the chosen language
 */
data class CountrySelectionState(
    val selectedCountry: DisplayCountry?,
    val currentCountry: DisplayCountry?,
    val selectedLanguage: DisplayLanguage?,
)

/** A language row's click: picks the language for the open country. */
class SelectLanguageAction(
    val state: CountrySelectionState,
    val onLanguageSelect: Function2<*, *, *>,
    val language: DisplayLanguage,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val country = state.selectedCountry ?: return
        (onLanguageSelect as (DisplayCountry, DisplayLanguage) -> Any?)(country, language)
    }
}
