package com.talsarex.base.locale

import kotlinx.serialization.Serializable
import app.locale.Country
import app.locale.Language

@Serializable
data class AppLocale(
    val language: Language,
    val country: Country,
) {
    /**
     * Each preset is built by lazy, once on first access, then reused.
     */
    companion object {
        val presetLocale1 by lazy { AppLocale("bg".toLanguage(), "bg".toCountry()) }
        /**
         * Language and country codes are kept separately because they can differ, as with "cs" and
         * "cz" here or "en" and "gb" below. Keep each pair as written rather than deriving one
         * code from the other.
         */
        val presetLocale2 by lazy { AppLocale("cs".toLanguage(), "cz".toCountry()) }
        val presetLocale3 by lazy { AppLocale("de".toLanguage(), "de".toCountry()) }
        val presetLocale4 by lazy { AppLocale("en".toLanguage(), "gb".toCountry()) }
        val presetLocale5 by lazy { AppLocale("es".toLanguage(), "es".toCountry()) }
        val presetLocale6 by lazy { AppLocale("ja".toLanguage(), "jp".toCountry()) }
        val presetLocale7 by lazy { AppLocale("nl".toLanguage(), "nl".toCountry()) }
        val presetLocale8 by lazy { AppLocale("pl".toLanguage(), "pl".toCountry()) }
        val presetLocale9 by lazy { AppLocale("ro".toLanguage(), "ro".toCountry()) }
        val presetLocale10 by lazy { AppLocale("ru".toLanguage(), "ru".toCountry()) }
        val presetLocale11 by lazy { AppLocale("uk".toLanguage(), "ua".toCountry()) }
        val presetLocale12 by lazy { AppLocale("hu".toLanguage(), "hu".toCountry()) }
        val presetLocale13 by lazy { AppLocale("hr".toLanguage(), "hr".toCountry()) }
        val presetLocale14 by lazy { AppLocale("sr".toLanguage(), "rs".toCountry()) }
        val presetLocale15 by lazy { AppLocale("sk".toLanguage(), "sk".toCountry()) }
        val presetLocale16 by lazy { AppLocale("sl".toLanguage(), "si".toCountry()) }
        val presetLocale17 by lazy { AppLocale("tr".toLanguage(), "tr".toCountry()) }
    }
}
