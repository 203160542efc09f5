/*
 * Checks a country change begun from the settings while logged in. Choosing another country and
 * pressing continue only asks the web to log out and does not end the process. The web's own
 * logout call then ends it with exit code 0, after the new locale has been stored and the chosen
 * country has been sent to the web.
 */
package com.talsarex.main.setup

import android.content.Intent
import com.getcapacitor.JSObject
import com.talsarex.base.locale.AppLocale
import com.talsarex.main.setup.ui.TenantSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import run.WebApp
import run.catchingExit
import run.click
import run.settle
import run.descriptions

/** A change of country from the settings. */
@RunWith(RobolectricTestRunner::class)
class TenantChangeTest {

    @Test
    fun anotherCountryChosenWhileLoggedInLogsOutOnTheWebAndRestartsWhenTheWebConfirms() {
        val web = WebApp()
        val logouts = web.listen("RoutesPlugin", "logout")
        val countries = web.listen("CountryPlugin", "changeCountry")
        web.call("LoginPlugin", "login", """{"cdcUID":"cdc-1","gjwt":"jwt-1"}""")
        val fromSettings = Intent(web.app, TenantSelectionActivity::class.java).putExtra("from_settings", true)
        val selection = Robolectric.buildActivity(TenantSelectionActivity::class.java, fromSettings).setup().get()
        // The country list fills in asynchronously, so up to 50 rounds settle the main thread
        // until an entry shows, and settling stops once it does.
        repeat(50) { if ("Österreich" !in descriptions(selection)) settle() }
        click(selection, "Polska")
        assertNull(catchingExit { click(selection, "Dalej") })
        assertEquals(1, logouts.size)

        assertEquals(0, catchingExit { web.call("LoginPlugin", "logout") })
        assertEquals(AppLocale.PL, web.prefs.appLocale)
        assertEquals("POLAND", JSObject(countries.single()).getString("countryName"))
    }
}
