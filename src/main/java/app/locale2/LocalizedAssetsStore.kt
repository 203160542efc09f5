package app.locale2

import android.content.res.AssetManager
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.AppLocaleList
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.LocaleInitializer
import app.dispatchers.DispatcherProvider
import app.locale.LanguageCodeParser
import app.locale.RegionCodeParser
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Like LocalizedAssets with the dispatchers its loading runs on; it only holds the three values.
 */
class LocalizedAssetsStore(
    val assets: AssetManager,
    val locales: LocaleInitializer,
    val dispatchers: DispatcherProvider
) {
    /**
     * The countries of assets/locale_setup.json, in file order, each with only the languages whose
     * locale the app offers; countries left without a language are dropped. Reads the file on the
     * caller's thread, so callers run it on [dispatchers] io.
     */
    fun loadCountries(): List<DisplayCountry> {
        val json = assets.open("locale_setup.json").bufferedReader().use { it.readText() }
        val offered = AppLocaleList.getAll()
        return Json.decodeFromString(ListSerializer(DisplayCountry.serializer()), json).map { country ->
            country.copy(languages = country.languages.filter {
                AppLocale(LanguageCodeParser.languageFromCode(it.code), RegionCodeParser.regionFromCode(country.code)) in offered
            })
        }.filter { it.languages.isNotEmpty() }
    }
}
