package app.ui.compose

import app.locale.Country
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.supportedLocales

object AvailableCountriesReference : Function0<List<Country>> {
    override fun invoke(): List<Country> {
        val countries = ArrayList<Country>()
        // Each supported locale contributes its country, so a country with several languages is
        // seen more than once.
        for (locale in AppLocale.supportedLocales()) {
            gy.q_2.Z(ft.b_2.C(locale.country), countries)
        }
        return gy.l_2.A0(gy.l_2.d0(gy.l_2.v0(Country.FRANCE, countries)))
    }
}
