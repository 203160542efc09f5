/*
 * Holds the storefront settings screen state as an immutable value, which the view model replaces
 * through copy on every change.
 */
package app.ui.compose

import com.talsarex.base.locale.AppLocale

data class StorefrontSettingsUiState(
    val webBaseUrl: String,
    val restBaseUrl: String?,
    val hadInitialUrl: Boolean,
    val locale: AppLocale,
    val isUrlValid: Boolean,
    val isLocaleValid: Boolean,
    val history: List<*>
) {
    /**
     * Prints all seven properties in declaration order under the label
     * CustomStorefrontConfigUIState.
     */
    override fun toString(): String =
        "CustomStorefrontConfigUIState(webBaseUrl=" + webBaseUrl + ", restBaseUrl=" + restBaseUrl +
            ", hadInitialUrl=" + hadInitialUrl + ", locale=" + locale + ", isUrlValid=" + isUrlValid +
            ", isLocaleValid=" + isLocaleValid + ", history=" + history + ')'
}
