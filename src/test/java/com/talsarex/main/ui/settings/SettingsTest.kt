/*
 * Checks the settings screen that the web opens through its transition call, driving rows by their
 * shown texts. The country row, the licences row, the app info line and the cookies row are each
 * checked by the intent they start, the text they show or the event they send to the web.
 */
package com.talsarex.main.ui.settings

import com.getcapacitor.JSObject
import com.talsarex.main.ui.oss.OssLicensesActivity
import com.talsarex.main.setup.ui.TenantSelectionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import run.WebApp
import run.click
import run.settle
import run.texts

/** The settings screen the web app opens. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    /**
     * Opens the screen after the web's transition call, then waits up to 50 settle rounds until
     * the country row's text appears, so that clicks do not miss rows that are not yet shown.
     */
    private fun settings(web: WebApp): SettingsActivity {
        assertTrue(web.call("SettingsPlugin", "transition")!!.resolved)
        return web.open(SettingsActivity::class.java).also { settings ->
            repeat(50) { if ("Deutsch" !in texts(settings)) settle() }
        }
    }

    @Test
    fun theCountryRowOpensTheCountrySelectionAsAChangeFromTheSettings() {
        val web = WebApp()
        click(settings(web), "Deutsch")
        settle()
        val selection = web.started().single { it.component?.className == TenantSelectionActivity::class.java.name }
        assertEquals(true, selection.getBooleanExtra("from_settings", false))
    }

    @Test
    fun showLicencesOpensTheManifestsLicencesListOfTheAppsLibraries() {
        val web = WebApp()
        click(settings(web), "Show licences")
        settle()
        val licences = web.started().single { it.component?.className == OssLicensesActivity::class.java.name }
        // A non-null resolveActivity shows that the licences activity is declared in the manifest
        // and can be started.
        assertTrue(web.app.packageManager.resolveActivity(licences, 0) != null)
        val shown = texts(Robolectric.buildActivity(OssLicensesActivity::class.java, licences).setup().get().also { settle() })
        assertTrue(shown.toString(), "activity" in shown && "Apache License 2.0" in shown)
    }

    @Test
    fun theAppInfoShowsTheDeviceOsLocaleAndVersionEachTimeTheSettingsOpen() {
        val web = WebApp()
        // Opening twice checks that the info line is shown on every opening, not only the first;
        // the filter keeps the lines that contain the " ∙ v. " separator.
        val infos = List(2) { texts(settings(web)).filter { " ∙ v. " in it } }
        val expected = "Unknown device ∙ OS 15 (35) ∙ en_US ∙ v. 14.4.2 DOUGLAS_RELEASE"
        assertEquals(listOf(listOf(expected), listOf(expected)), infos)
    }

    @Test
    fun cookiesAndTrackingClosesTheSettingsAndOpensTheWebsConsentOverlay() {
        val web = WebApp()
        val consent = web.listen("RoutesPlugin", "showConsent")
        val settings = settings(web)
        click(settings, "Cookies and tracking")
        repeat(5) { settle() }
        assertTrue(JSObject(consent.single()).has("consent"))
        assertTrue(settings.isFinishing)
    }
}
