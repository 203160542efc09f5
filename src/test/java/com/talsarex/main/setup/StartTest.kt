package com.talsarex.main.setup

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.injection.AppComponent
import app.locale.LocalePreferences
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
import run.texts

/** The start jobs: the launcher activity with and without a saved tenant. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app = ApplicationProvider.getApplicationContext<DouglasApplication>()
    private val prefs get() = (app.generatedComponent() as AppComponent).appPreferencesProvider.get()

    @Test
    fun firstLaunchShowsTheSelectionSavesTheChoiceAndRestarts() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(TenantSelectionActivity::class.java, launch).setup().get()
        settle()
        assertTrue(texts(activity).containsAll(listOf("Country and language", "Deutschland", "Polska")))

        click(activity, "Deutschland")
        // Germany offers one language: it is chosen with the country, and the screen speaks it.
        assertTrue(texts(activity).containsAll(listOf("✓ Deutschland", "Land und Sprache")))
        val status = catchingExit { click(activity, "Weiter") }

        assertEquals(0, status)
        assertEquals(AppLocale.DE, prefs.appLocale)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(TenantSelectionActivity::class.java.name, restart.component?.className)
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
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
        val handler = object : MessageHandler(bridge, bridge.webView, null) {
            override fun sendResponseMessage(call: PluginCall, successResult: PluginResult?, errorResult: PluginResult?) {
                answer = successResult ?: errorResult
            }
        }
        bridge.callPluginMethod("SettingsPlugin", "getAppInfo", PluginCall(handler, "SettingsPlugin", "1", "getAppInfo", JSObject()))
        repeat(100) { if (answer == null) settle() }
        assertEquals("14.4.2", JSObject(answer.toString()).getString("version"))
    }

    @Test
    fun aLaunchCommandWithoutEnvOrStorefrontEndsTheLauncherWithoutStartingAnything() {
        val command = Intent(Intent.ACTION_VIEW, Uri.parse("shop://app/native/cmd?tenant=de_DE"))
            .setClass(app, TenantSelectionActivity::class.java)
        val activity = Robolectric.buildActivity(TenantSelectionActivity::class.java, command).setup().get()
        settle()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
