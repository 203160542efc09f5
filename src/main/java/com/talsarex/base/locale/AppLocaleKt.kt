/*
 * Extensions on AppLocale: a fixed sixteen-entry locale list, a supported check against a separate
 * fifteen-entry list, and conversion to java.util.Locale.
 */
package com.talsarex.base.locale

import java.util.Locale

fun AppLocale.Companion.getAppLocales(): List<AppLocale> = listOf(
    AppLocale.BG, AppLocale.CS, AppLocale.DE, AppLocale.HR, AppLocale.EL, AppLocale.HU, AppLocale.PL, AppLocale.RO,
    AppLocale.SK, AppLocale.SL, AppLocale.AL, AppLocale.BS, AppLocale.ET, AppLocale.KA, AppLocale.HE, AppLocale.LT
)

// Every app locale except SL counts as supported
val AppLocale.isSupported: Boolean
    get() {
        // Builds a fresh list on each read and compares by equality.
        return this in listOf(
            AppLocale.BG, AppLocale.CS, AppLocale.DE, AppLocale.HR, AppLocale.EL, AppLocale.HU, AppLocale.PL,
            AppLocale.RO, AppLocale.SK, AppLocale.AL, AppLocale.BS, AppLocale.ET, AppLocale.KA, AppLocale.HE,
            AppLocale.LT
        )
    }

/**
 * Passes the language code, then the country code, to the two-argument Locale constructor.
 */
fun AppLocale.toLocale() = Locale(
    /* language = */ language.code,
    /* country = */ country.code,
)
