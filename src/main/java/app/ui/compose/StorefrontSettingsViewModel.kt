package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.base2.TimerController
import app.config2.StorefrontConfigLoader
import app.locale.LocalePreferences
import app.preferences2.AppPreferences
import app.preferences2.UrlValidator
import app.storefront.state.PreferencesStore
import com.talsarex.base.locale.AppLocale

class StorefrontSettingsViewModel(
    val prefs: AppPreferences,
    val urlValidator: UrlValidator,
    val restartProcessUseCase: TimerController,
    val applyUserSelectedLocaleUseCase: LocalePreferences,
    val historyRepository: PreferencesStore,
    val customStorefrontConfigProvider: StorefrontConfigLoader
) : ViewModel() {

    /**
     * state and uiState always point to the same object, because init assigns state to uiState.
     */
    val state: MutableState<Any?>
    val uiState: MutableState<Any?>

    init {
        val locale = AppLocale.defaultLocale
        val emptyList = emptyList<Any?>()
        // Until the loader finishes, both URLs are empty, both validity flags are false, the
        // locale is the default and the history is empty.
        state = androidx.compose.runtime.mutableStateOf(StorefrontSettingsUiState("", "", false, locale, false, false, emptyList))
        uiState = state
        // Loading starts as soon as the view model is constructed.
        ez.a0_2.y(this.viewModelScope, null, StorefrontSettingsLoader(this, null), 3)
    }

    companion object
}
