/*
 * Drives the launcher, TenantSelectionActivity, with the real application. Picking a country and
 * language saves the locale and restarts, while a saved locale forwards straight to MainActivity.
 * The Compose list is read and clicked through its semantics: texts, content descriptions and
 * selected rows. Each activity is built from the launch intent or from the intent the previous one
 * started, so every restart is followed step by step.
 */
package com.talsarex.main.setup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.injection.AppComponent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.dispatchers.DispatcherProvider
import app.locale.LanguageCodeParser
import app.locale.LocalePreferences
import app.locale.RegionCodeParser
import app.locale2.LocalizedAssetsStore
import com.talsarex.base.locale.AppLocaleList
import com.talsarex.base.locale.LocaleInitializer
import com.getcapacitor.JSObject
import com.getcapacitor.MessageHandler
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginResult
import com.talsarex.base.locale.AppLocale
import com.talsarex.main.DouglasApplication
import com.talsarex.main.setup.ui.TenantSelectionActivity
import com.talsarex.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import run.catchingExit
import run.click
import run.settle
import run.composeRoot
import run.descriptions
import run.texts

/** The start jobs: the launcher activity with and without a saved tenant. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = ApplicationProvider.getApplicationContext<DouglasApplication>()
    /**
     * prefs is a getter, so each read asks the component's provider again rather than keeping one
     * instance for the whole test.
     */
    private val prefs get() = (app.generatedComponent() as AppComponent).appPreferencesProvider.get()

    @Test
    fun firstLaunchShowsTheSelectionSavesTheChoiceAndRestarts() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(TenantSelectionActivity::class.java, launch).setup().get()
        settle()
        // Before a choice the screen speaks the default language. Country rows are found by
        // content description, so descriptions() is checked for them.
        assertTrue("Country and language" in texts(activity))
        assertTrue(descriptions(activity).containsAll(listOf("Österreich", "Deutschland")))

        click(activity, "Deutschland")
        // Germany offers one language: it is chosen with the country, and the screen speaks it.
        assertEquals(listOf("Deutschland"), selectedRows(activity))
        assertTrue("Land und Sprache" in texts(activity))
        // The click on Weiter runs inside catchingExit, whose status must be 0. It must leave DE
        // saved and a restart of the selection with FLAG_ACTIVITY_CLEAR_TASK.
        val status = catchingExit { click(activity, "Weiter") }

        assertEquals(0, status)
        assertEquals(AppLocale.DE, prefs.appLocale)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(TenantSelectionActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    fun everySupportedLocaleIsOfferedAndAPickedOneIsSavedAndStartsMainActivityInIt() {
        // Builds every locale the asset's countries offer, each language code paired with the
        // country's region. The comparison is by set against AppLocaleList.getAll(), so order and
        // duplicates do not matter, but both must name the same locales.
        val assets = LocalizedAssetsStore(app.assets, LocaleInitializer(false, AppLocaleList()), DispatcherProvider())
        val offered = assets.loadCountries().flatMap { country ->
            country.languages.map { AppLocale(LanguageCodeParser.languageFromCode(it.code), RegionCodeParser.regionFromCode(country.code)) }
        }
        assertEquals(AppLocaleList.getAll().toSet(), offered.toSet())

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(TenantSelectionActivity::class.java, launch).setup().get()
        settle()
        // Switzerland offers two languages: its row opens them, and French is picked there.
        click(activity, "Select language for Schweiz")
        assertTrue(descriptions(activity).containsAll(listOf("Deutsch", "Français")))
        click(activity, "Français")
        assertEquals(listOf("Select language for Schweiz", "Français"), selectedRows(activity))
        assertEquals(0, catchingExit { click(activity, "Continuer") })
        assertEquals(AppLocale.RO, prefs.appLocale)

        // Follows both restarts: the selection is rebuilt from the intent the click started, and
        // MainActivity from the intent that selection starts.
        val restart = Robolectric.buildActivity(TenantSelectionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        settle()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(restart).nextStartedActivity).setup().get()
        settle()
        // The fr-ch path of the web app follows from the Swiss French choice above.
        assertEquals("http://localhost:8080/fr-ch/", shadowOf(main.requireWebBridge().bridge!!.webView).lastLoadedUrl)
    }

    @Test
    fun savedTenantGoesOnToMainActivityWhoseBridgeAnswersPluginCalls() {
        LocalePreferences(prefs).saveLocale(AppLocale.DE)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val selection = Robolectric.buildActivity(TenantSelectionActivity::class.java, launch).setup().get()
        settle()
        val next = shadowOf(selection).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(selection.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        settle()
        val bridge = main.requireWebBridge().bridge!!
        var answer: PluginResult? = null
        // This handler keeps the bridge's response instead of sending it to a page. It takes the
        // success result or the error result, so either one ends the wait below.
        val handler = object : MessageHandler(bridge, bridge.webView, null) {
            override fun sendResponseMessage(call: PluginCall, successResult: PluginResult?, errorResult: PluginResult?) {
                answer = successResult ?: errorResult
            }
        }
        bridge.callPluginMethod("SettingsPlugin", "getAppInfo", PluginCall(handler, "SettingsPlugin", "1", "getAppInfo", JSObject()))
        // Settles until an answer arrives, up to 100 passes, so the check does not depend on how
        // many passes getAppInfo needs.
        repeat(100) { if (answer == null) settle() }
        assertEquals("14.4.2", JSObject(answer.toString()).getString("version"))
    }

    @Test
    fun theSelectionFromTheSettingsOpensScrolledToTheSavedCountry() {
        LocalePreferences(prefs).saveLocale(AppLocale.ET)
        // With from_settings the selection stays open despite a saved locale, unlike the plain
        // launch above, which forwards to MainActivity.
        val fromSettings = Intent(app, TenantSelectionActivity::class.java).putExtra("from_settings", true)
        val selection = Robolectric.buildActivity(TenantSelectionActivity::class.java, fromSettings).setup().get()
        settle()
        // Slovakia is the last of thirteen rows, below the first screenful: the list has scrolled down to it (open, with its language).
        assertEquals(listOf("Slovensko", "Slovenčina"), selectedRows(selection))
        assertTrue("Österreich" !in descriptions(selection))
    }

    @Test
    fun aLaunchCommandWithoutEnvOrStorefrontEndsTheLauncherWithoutStartingAnything() {
        // The command names a tenant but neither env nor storefront. The launcher must finish and
        // start no activity.
        val command = Intent(Intent.ACTION_VIEW, Uri.parse("shop://app/native/cmd?tenant=de_DE"))
            .setClass(app, TenantSelectionActivity::class.java)
        val activity = Robolectric.buildActivity(TenantSelectionActivity::class.java, command).setup().get()
        settle()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** The labels of the rows that read as selected. */
    private fun selectedRows(activity: Activity) = composeRoot(activity.window.decorView)!!.semanticsOwner
        .getAllSemanticsNodes(mergingEnabled = true).filter { it.config.getOrNull(SemanticsProperties.Selected) == true }
        .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
}
