// Missing project functions, written from their caller (app/seldaro/ui/RegionListItemContent).
package localeutil

import com.talsarex.base.locale.DisplayCountry
import countries.collapsedDesc

/** The country's shown name. */
fun displayName(country: DisplayCountry): String = country.collapsedDesc()

/** A country that lists no language the app offers. */
fun isUnsupported(country: DisplayCountry): Boolean = country.languages.isEmpty()
