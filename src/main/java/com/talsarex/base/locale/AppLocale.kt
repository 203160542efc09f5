package com.talsarex.base.locale

import android.content.res.Resources
import kotlinx.serialization.Serializable
import app.locale.Country
import app.locale.Language
import app.locale.LanguageCodeParser
import app.locale.RegionCodeParser
import java.util.Locale

@Serializable
data class AppLocale(
    val language: Language,
    val country: Country,
) {
    /**
     * Each preset is built by lazy, once on first access, then reused. The short names are the
     * callers' names for the presets in this order, not language codes.
     */
    companion object {
        val BG by lazy { AppLocale(Language.GERMAN, Country.AUSTRIA) }
        /**
         * Language and country are kept separately because a country can have several languages
         * and their codes can differ, as with "cs" and "CZ" below.
         */
        val CS by lazy { AppLocale(Language.GERMAN, Country.SWITZERLAND) }
        val DE by lazy { AppLocale(Language.GERMAN, Country.GERMANY) }
        val HR by lazy { AppLocale(Language.DUTCH, Country.BELGIUM) }
        val EL by lazy { AppLocale(Language.DUTCH, Country.NETHERLANDS) }
        val HU by lazy { AppLocale(Language.ITALIAN, Country.ITALY) }
        val PL by lazy { AppLocale(Language.POLISH, Country.POLAND) }
        val RO by lazy { AppLocale(Language.FRENCH, Country.SWITZERLAND) }
        val SK by lazy { AppLocale(Language.FRENCH, Country.BELGIUM) }
        val SL by lazy { AppLocale(Language.FRENCH, Country.FRANCE) }
        val AL by lazy { AppLocale(Language.SPANISH, Country.SPAIN) }
        val BS by lazy { AppLocale(Language.CZECH, Country.CZECH_REPUBLIC) }
        val ET by lazy { AppLocale(Language.SLOVAK, Country.SLOVAKIA) }
        val KA by lazy { AppLocale(Language.LITHUANIAN, Country.LITHUANIA) }
        val HE by lazy { AppLocale(Language.HUNGARIAN, Country.HUNGARY) }
        val LT by lazy { AppLocale(Language.ROMANIAN, Country.ROMANIA) }
        val defaultLocale by lazy { AppLocale(Language.DEFAULT, Country.DEFAULT) }

        /** The process default locale, which the app may have set, as an AppLocale. */
        val current: AppLocale get() = of(Locale.getDefault())

        /** The device's system locale as an AppLocale. */
        val system: AppLocale get() = of(Resources.getSystem().configuration.locales[0])

        private fun of(locale: Locale) =
            AppLocale(LanguageCodeParser.languageFromCode(locale.language), RegionCodeParser.regionFromCode(locale.country))
    }
}
