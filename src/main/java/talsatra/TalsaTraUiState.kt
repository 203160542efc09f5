package talsatra

import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage

/**
 * State holder for the tenant setup screen.
 *
 * @property selectedCountryItem The currently selected country
 * @property expandedCountryItem The currently expanded country
 * @property selectedLanguage The currently selected language for the selected country
 * @property isConfirmEnabled Whether the confirm button should be enabled
 */
data class TalsaTraUiState(
    val selectedCountryItem: DisplayCountry?,
    val expandedCountryItem: DisplayCountry?,
    val selectedLanguage: DisplayLanguage?,
    val isConfirmEnabled: Boolean
)
