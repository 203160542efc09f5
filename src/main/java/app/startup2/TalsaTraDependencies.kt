package app.startup2

import app.locale2.LocalizedAssetsStore
import app.compat.MultiHolder
import app.settings.SettingsStore
import com.talsarex.base.locale.DisplayCountry
import kotlinx.coroutines.withContext

/**
 * Groups tenant setup data, tenant storage and settings for startup.
 */
internal class TalsaTraDependencies(
    private val getTalsaTraDataUseCase: LocalizedAssetsStore,
    private val tenantRepository: MultiHolder,
    private val settingsStore: SettingsStore
) {
    /**
     * The countries of assets/locale_setup.json, in file order, each with only the languages whose
     * locale the app offers; countries left without a language are dropped. Read on the io dispatcher.
     */
    suspend operator fun invoke(): List<DisplayCountry> = withContext(getTalsaTraDataUseCase.dispatchers.io) {
        getTalsaTraDataUseCase.loadCountries()
    }
}
