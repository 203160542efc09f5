package talsatra

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.compat.MultiHolder
import app.startup2.LocaleSetupDependencies
import app.startup2.PreselectedLocale
import app.startup2.TalsaTraDependencies
import app.dispatchers.DispatcherProvider
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel for the tenant setup screen.
 */
internal class TenantSelectionViewModel(
    val getSortedDisplayCountriesUseCase: TalsaTraDependencies,
    val tenantRepository: MultiHolder,
    val dataStore: DispatcherProvider,
    val viewModelScope: CoroutineScope,
    val finishTenantSelectionUseCase: LocaleSetupDependencies
): ViewModel() {

    internal val countries = mutableStateOf<List<DisplayCountry>>(emptyList())
    /**
     * Starts with no country or language and confirm disabled until the fetch completes.
     */
    internal val uiState = mutableStateOf(TalsaTraUiState(null, null, null, false))

    /** The confirm action (TenantConfirmAction) reads the selection as state and saves through this use case. */
    internal val state get() = uiState
    val applyTenantLocaleUseCase get() = finishTenantSelectionUseCase

    init {
        // The lazy local only forwards viewModelScope, so fetching starts as soon as the ViewModel
        // is constructed.
        val scope: CoroutineScope by lazy { viewModelScope }
        scope.launch {
            fetchCountriesAndUpdate()
        }
    }

    /**
     * Loading and preselection run on the caller's dispatcher. Only the state writes move to
     * dataStore.main.
     */
    suspend fun fetchCountriesAndUpdate() {
        val sortedCountries = getSortedDisplayCountriesUseCase()
        val preselectedLocale: PreselectedLocale? = tenantRepository(sortedCountries)
        withContext(dataStore.main) {
            countries.value = sortedCountries
            // The preselected country is both selected and expanded; with none the selection stays.
            if (preselectedLocale != null) updateSelection(
                country = preselectedLocale.country,
                language = preselectedLocale.language,
                expandedCountry = preselectedLocale.country
            )
        }
    }

    /**
     * A new intent reaching the running selection screen loads the countries and the preselected
     * locale again, so the screen shows the stored tenant as it is now; the intent carries nothing
     * the selection reads.
     */
    suspend fun onNewIntent(intent: Intent) {
        fetchCountriesAndUpdate()
    }

    /**
     * A country with several languages opens or closes its language list; a country with one
     * language is chosen with it at once, closing any open list.
     */
    fun selectCountry(country: DisplayCountry) {
        if (country.languages.size > 1) {
            updateSelection(expandedCountry = if (uiState.value.expandedCountryItem == country) null else country)
        } else {
            updateSelection(country, country.languages.first(), null)
        }
    }

    fun selectLanguage(country: DisplayCountry, language: DisplayLanguage) {
        updateSelection(country = country, language = language)
    }

    /**
     * Updates the current selection state; confirming is enabled once a language is selected.
     *
     * @param country The selected country item
     * @param language The selected language for the country
     * @param expandedCountry The expanded country item
     */
    fun updateSelection(
        country: DisplayCountry? = uiState.value.selectedCountryItem,
        language: DisplayLanguage? = uiState.value.selectedLanguage,
        expandedCountry: DisplayCountry? = uiState.value.expandedCountryItem
    ) {
        // Omitted arguments keep their current values, while an explicit null clears a field.
        // Confirm depends only on the language, so a null language disables it even when a country
        // is selected.
        uiState.value = uiState.value.copy(
            selectedCountryItem = country,
            expandedCountryItem = expandedCountry,
            selectedLanguage = language,
            isConfirmEnabled = language != null
        )
    }
}
