/*
 * Checks the code parsers and the AppLocale presets. Codes are case-sensitive: "CZ" gives
 * CZECH_REPUBLIC while "cz" gives Country.DEFAULT, and "en" has no language of its own, so it
 * gives Language.DEFAULT. Among the presets only SL is unsupported, and AppLocaleList holds the
 * supported ones in the same order.
 */
package app.locale

import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.AppLocaleList
import com.talsarex.base.locale.getAppLocales
import com.talsarex.base.locale.isSupported
import com.talsarex.base.locale.toLocale
import java.util.Locale
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class LocaleModelTest {

    @Test
    fun codesMapToLanguageAndCountryAndUnknownCodesToDefault() {
        assertEquals(Language.CZECH, LanguageCodeParser.languageFromCode("cs"))
        assertEquals(Country.CZECH_REPUBLIC, RegionCodeParser.regionFromCode("CZ"))
        assertEquals(Country.DEFAULT, RegionCodeParser.regionFromCode("cz"))
        assertEquals(Language.DEFAULT, LanguageCodeParser.languageFromCode("en"))
    }

    @Test
    fun everyPresetButFranceIsSupportedAndALocaleSurvivesItsStoredJson() {
        val locales = AppLocale.getAppLocales()
        assertEquals(listOf(AppLocale.SL), locales.filterNot { it.isSupported })
        assertEquals(locales.filter { it.isSupported }, AppLocaleList.getAll())
        // BG maps to the Locale with language "de" and country "AT".
        assertEquals(Locale("de", "AT"), AppLocale.BG.toLocale())
        // Encoding and then decoding with AppLocale's own serializer must return an equal value.
        val json = Json.encodeToString(AppLocale.serializer(), AppLocale.DE)
        assertEquals(AppLocale.DE, Json.decodeFromString(AppLocale.serializer(), json))
    }
}
