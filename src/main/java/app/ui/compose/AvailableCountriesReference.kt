/*
 * Builds the country list for the locale picker by collecting the country of each supported app
 * locale, adding France, and removing duplicates while keeping first-seen order.
 */
package app.ui.compose

import app.locale.Country
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.getAppLocales
import com.talsarex.base.locale.isSupported

object AvailableCountriesReference : Function0<List<Country>> {
    override fun invoke(): List<Country> {
        val countries = ArrayList<Country>()
        for (locale in AppLocale.getAppLocales().filter { it.isSupported }) {
            countries.addAll(listOf(locale.country))
        }
        return countries.plus(Country.FRANCE).distinct().toList()
    }
}
