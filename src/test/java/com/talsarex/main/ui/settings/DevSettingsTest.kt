/*
 * Drives the developer settings' view model against a settings activity opened after the web's
 * transition call. The storefront row must start the URL override screen in a new task. A stored
 * custom storefront must be reported as the selected environment.
 */
package com.talsarex.main.ui.settings

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import com.talsarex.main.ui.settings.url_override.StorefrontUrlOverrideActivity
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import run.WebApp
import run.settle

/** The developer settings of the settings screen (debug builds only), run through their view model. */
@RunWith(RobolectricTestRunner::class)
class DevSettingsTest {

    /**
     * Takes the view model from the opened settings activity as its store owner, so it shares that
     * activity's scope; the transition call must resolve first.
     */
    private fun devSettings(web: WebApp): DevSettingsViewModel {
        assertTrue(web.call("SettingsPlugin", "transition")!!.resolved)
        return ViewModelProvider(web.open(SettingsActivity::class.java))[DevSettingsViewModel::class.java]
    }

    @Test
    fun theStorefrontRowStartsTheUrlOverrideInANewTask() {
        val web = WebApp()
        devSettings(web).handleAction(SettingsEvent.Storefront)
        val started = web.started().single()
        assertEquals(StorefrontUrlOverrideActivity::class.java.name, started.component?.className)
        // The flag is checked with a bitwise and, so any other flags on the intent do not affect
        // the result.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun aSavedCustomStorefrontIsTheSelectedEnvironment() {
        val web = WebApp()
        web.prefs.customStorefront = Json.encodeToString(
            CustomStorefrontConfig.serializer(),
            CustomStorefrontConfig("http://10.0.2.2:8081/", "http://10.0.2.2:8081/app/v3/", AppLocale.PL),
        )
        val dev = devSettings(web)
        // A few settle rounds let the view model read the stored config into its UI state before
        // that state is checked.
        repeat(5) { settle() }
        assertEquals("Custom", dev.uiState.value.currentlySelectedEnvironment)
        assertTrue(dev.uiState.value.isCustomEnvironmentSelected)
    }
}
