/*
 * Checks the storefront URL override through the app's real component and preferences. Saving a
 * typed URL from the screen stores a config that the config loader reads back, records it in the
 * history and ends the process with exit code 0. Saving the loaded entry unchanged keeps its own
 * REST URL, a blank stored value loads as none, and the main activity loads the stored storefront
 * URL into its web view. Each test writes the stored config before the screen or loader reads it.
 */
package com.talsarex.main.ui.settings.url_override

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.config2.StorefrontConfigLoader
import android.content.Intent
import app.injection.AppComponent
import app.locale.LocalePreferences
import com.talsarex.main.ui.MainActivity
import app.storefront.state.PreferencesStore
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import com.talsarex.main.DouglasApplication
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import run.catchingExit
import run.click
import run.composeRoot
import run.settle

/** The developer settings' storefront URL override (debug and staging builds). */
@RunWith(RobolectricTestRunner::class)
class StorefrontUrlOverrideTest {

    private val app = ApplicationProvider.getApplicationContext<DouglasApplication>()
    /**
     * As a getter, this casts the application's generated component on each use instead of holding
     * one from construction.
     */
    private val component get() = app.generatedComponent() as AppComponent

    @Test
    fun savingANewUrlStoresTheOverrideWhereTheAppReadsItAddsItToTheHistoryAndRestarts() {
        val prefs = component.appPreferencesProvider.get()
        prefs.customStorefront = Json.encodeToString(
            CustomStorefrontConfig.serializer(),
            CustomStorefrontConfig("http://10.0.2.2:8081/", "http://10.0.2.2:8081/app/v3/", AppLocale.PL),
        )
        val screen = Robolectric.buildActivity(StorefrontUrlOverrideActivity::class.java).setup().get()
        settle()
        val root = composeRoot(screen.window.decorView)!!.also { it.measureAndLayoutForTest() }
        // The first merged node that accepts SetText is taken as the URL field; invoking SetText
        // replaces its text.
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("https://shop.example.org/pl"))
        settle()

        assertEquals(0, catchingExit { click(screen, "Save") })
        // The expected REST URL pairs the typed host with the /app/v3/ path that the earlier
        // config used, and the PL locale carries over.
        val saved = CustomStorefrontConfig("https://shop.example.org/pl", "https://shop.example.org/app/v3/", AppLocale.PL)
        assertEquals(saved, (component.configRepositoryProvider.get() as StorefrontConfigLoader).loadConfig())
        // A PreferencesStore over the same preferences reads the history back; it holds only the
        // saved config, not the one stored before.
        assertEquals(listOf(saved), PreferencesStore(prefs.preferences, null).customStorefrontHistory)
    }

    @Test
    fun savingTheLoadedStorefrontAgainKeepsItsOwnRestUrl() {
        val stored = CustomStorefrontConfig("https://shop.example.org/pl", "https://api.example.org/rest/", AppLocale.PL)
        component.appPreferencesProvider.get().customStorefront = Json.encodeToString(CustomStorefrontConfig.serializer(), stored)
        val screen = Robolectric.buildActivity(StorefrontUrlOverrideActivity::class.java).setup().get()
        settle()

        assertEquals(0, catchingExit { click(screen, "Save") })
        // Unlike the test above, the stored REST URL is not on the storefront's host, and saving
        // must leave it as it was.
        assertEquals(stored, (component.configRepositoryProvider.get() as StorefrontConfigLoader).loadConfig())
    }

    @Test
    fun aBlankStoredStorefrontCountsAsNone() {
        component.appPreferencesProvider.get().customStorefront = " "
        // A value of only whitespace loads as null, as if no override were stored.
        assertNull((component.configRepositoryProvider.get() as StorefrontConfigLoader).loadConfig())
    }

    @Test
    fun theMainScreenLoadsTheSavedStorefrontsWebAppUrl() {
        val prefs = component.appPreferencesProvider.get()
        LocalePreferences(prefs).saveLocale(AppLocale.PL)
        prefs.customStorefront = Json.encodeToString(
            CustomStorefrontConfig.serializer(),
            CustomStorefrontConfig("http://localhost:8080/storefront/", "http://localhost:8080/app/v3/", AppLocale.PL),
        )
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        settle()
        assertEquals("http://localhost:8080/storefront/", shadowOf(main.requireWebBridge().bridge!!.webView).lastLoadedUrl)
    }
}
