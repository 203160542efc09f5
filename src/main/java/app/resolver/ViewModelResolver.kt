// Missing project class, written from its callers: static helpers gathered under one name
// (MultiActionHandler kind 2, the tenant confirmation).
package app.resolver

import app.locale.LanguageCodeParser
import app.locale.RegionCodeParser
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage

object ViewModelResolver {
    /** The app locale of a country on the selection screen and one of its languages. */
    fun createAppLocale(country: DisplayCountry, language: DisplayLanguage): AppLocale =
        AppLocale(LanguageCodeParser.languageFromCode(language.code), RegionCodeParser.regionFromCode(country.code))
}
