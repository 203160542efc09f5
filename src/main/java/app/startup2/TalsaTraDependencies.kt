package app.startup2

import app.locale2.LocalizedAssetsStore
import app.compat.MultiHolder
import app.settings.SettingsStore
import app.locale.LanguageCodeParser
import app.locale.RegionCodeParser
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.AppLocaleList
import com.talsarex.base.locale.DisplayCountry
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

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
        val json = getTalsaTraDataUseCase.assets.open("locale_setup.json").bufferedReader().use { it.readText() }
        val offered = AppLocaleList.getAll()
        Json.decodeFromString(ListSerializer(DisplayCountry.serializer()), json).map { country ->
            country.copy(languages = country.languages.filter {
                AppLocale(LanguageCodeParser.languageFromCode(it.code), RegionCodeParser.regionFromCode(country.code)) in offered
            })
        }.filter { it.languages.isNotEmpty() }
    }
}
