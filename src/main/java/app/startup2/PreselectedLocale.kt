/*
 * Pairs a display country with a display language.
 */
package app.startup2

import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage

internal data class PreselectedLocale(val country: DisplayCountry, val language: DisplayLanguage)
