/*
 * Keeps the storefront settings form in one Compose MutableState, seeded with empty defaults and
 * then filled by a loader coroutine started in init. Input handlers replace the state through copy
 * and recompute its validity flags. applyAndRestart acts only when both flags are true: it writes
 * the config as JSON, saves the locale, records the config in the history and schedules a restart.
 * state and uiState refer to the same object.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModel
import app.base2.TimerController
import app.config2.StorefrontConfigLoader
import app.locale.LocalePreferences
import app.preferences2.AppPreferences
import app.preferences2.UrlValidator
import app.locale.Country
import app.locale.Language
import app.storefront.state.PreferencesStore
import app.storefront.state.StorefrontHistoryUpdate
import app.weburl.AppUrlUtils
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class StorefrontSettingsViewModel(
    val prefs: AppPreferences,
    val urlValidator: UrlValidator,
    val restartProcessUseCase: TimerController,
    val applyUserSelectedLocaleUseCase: LocalePreferences,
    val historyRepository: PreferencesStore,
    val customStorefrontConfigProvider: StorefrontConfigLoader
) : ViewModel() {

    val state: MutableState<StorefrontSettingsUiState>
    val uiState: MutableState<StorefrontSettingsUiState>

    init {
        val locale = AppLocale.defaultLocale
        val emptyList = emptyList<Any?>()
        state = androidx.compose.runtime.mutableStateOf(StorefrontSettingsUiState("", "", false, locale, false, false, emptyList))
        uiState = state
        // state must be assigned before the loader is launched, because the loader reads and
        // overwrites viewModel.state.
        this.viewModelScope.launch(block = StorefrontSettingsLoader(this, null) as suspend CoroutineScope.() -> Unit)
    }

    fun onUrlInput(url: String) {
        // The REST base follows the typed web URL; only an http(s) URL that passes the validator is valid.
        state.value = state.value.copy(webBaseUrl = url, restBaseUrl = AppUrlUtils.buildAppBaseUrl(url), isUrlValid = url.startsWith("http") && urlValidator.isValid(url))
    }

    fun onLocaleSelectionUpdated(locale: AppLocale) {
        // Valid only when both the country and the language differ from their DEFAULT values; a
        // locale with either part at DEFAULT is rejected.
        val isLocaleValid = Country.DEFAULT != locale.country && Language.DEFAULT != locale.language
        state.value = state.value.copy(locale = locale, isLocaleValid = isLocaleValid)
    }

    // Stores the entered storefront and its locale, adds it to the history and restarts.
    fun applyAndRestart() {
        val current = state.value
        // Returns without any effect when either flag is false.
        if (!current.isUrlValid || !current.isLocaleValid) return
        val config = CustomStorefrontConfig(
            current.webBaseUrl,
            current.restBaseUrl?.takeIf { it.isNotEmpty() } ?: AppUrlUtils.buildAppBaseUrl(current.webBaseUrl),
            current.locale
        )
        prefs.customStorefront = Json.encodeToString(CustomStorefrontConfig.serializer(), config)
        applyUserSelectedLocaleUseCase.saveLocale(config.locale)
        // The history update and the restart run in a coroutine, after the preference and locale
        // writes above have already happened.
        viewModelScope.launch { applyStorefrontConfigCoroutine(config) }
    }

    // Drops the custom storefront; a restart is needed only when one was in use.
    fun resetAndRestartIfNeeded() {
        // Read before clearing, so a restart is scheduled only if a storefront was stored.
        val hadStorefront = prefs.customStorefront != null
        prefs.customStorefront = null
        if (hadStorefront) restartProcessUseCase.scheduleJob(100)
    }

    fun selectFromHistory(config: CustomStorefrontConfig) {
        state.value = state.value.copy(
            webBaseUrl = config.webAppUrl,
            restBaseUrl = config.restBaseUrl,
            locale = config.locale,
            isUrlValid = urlValidator.isValid(config.webAppUrl),
            isLocaleValid = true
        )
    }

    fun deleteFromHistory(config: CustomStorefrontConfig) {
        // The on-screen list drops the first entry equal to config at once; the stored history is
        // updated afterwards in a coroutine.
        state.value = state.value.copy(history = state.value.history - config)
        viewModelScope.launch { StorefrontHistoryUpdate(StorefrontHistoryUpdate.MODE_DELETE, historyRepository, config).run() }
    }

    // Records the applied storefront in the history, then restarts so that it takes effect.
    private suspend fun applyStorefrontConfigCoroutine(config: CustomStorefrontConfig) {
        StorefrontHistoryUpdate(StorefrontHistoryUpdate.MODE_UPDATE, historyRepository, config).run()
        restartProcessUseCase.scheduleJob(100)
    }

    companion object
}
