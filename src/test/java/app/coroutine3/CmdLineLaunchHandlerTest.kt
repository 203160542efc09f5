/*
 * Runs launch command strings through the handler owned by a real launcher activity and checks
 * what the handler writes to the app preferences. The helper builds the activity, waits with
 * settle, and sets the handler's private buildVariant to the staging value. It then runs the
 * command in the activity's lifecycle scope inside catchingExit, which turns the restart into an
 * exit status. The tests read the results back through the application's component.
 */
package app.coroutine3

import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.config.BuildVariant
import app.config2.StorefrontConfigLoader
import app.injection.AppComponent
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import com.talsarex.main.DouglasApplication
import com.talsarex.main.setup.ui.TenantSelectionActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import run.catchingExit
import run.settle

/** Launch commands (shop://app/native/cmd?…) as the launcher of a staging build runs them. */
@RunWith(RobolectricTestRunner::class)
class CmdLineLaunchHandlerTest {

    private val app = ApplicationProvider.getApplicationContext<DouglasApplication>()
    /**
     * This is a getter, so every read asks the component's provider at that moment instead of
     * holding one instance.
     */
    private val prefs get() = (app.generatedComponent() as AppComponent).appPreferencesProvider.get()

    /** Runs [cmd] through the launcher's own handler, built as in a staging build; returns the exit status of the restart. */
    private fun launch(cmd: String): Int? {
        val launcher = Robolectric.buildActivity(TenantSelectionActivity::class.java).setup().get()
        settle()
        val handler = launcher.deeplinkManager.commandLine
        // The field is private, so reflection sets it. This happens after setup and before the
        // command runs, so the command sees the staging variant.
        CmdLineLaunchHandler::class.java.getDeclaredField("buildVariant").apply { isAccessible = true }
            .set(handler, BuildVariant.DOUGLAS_STAGING)
        return catchingExit { launcher.lifecycleScope.launch { handler.handleCommandLine(cmd) } }
    }

    @Test
    fun aStorefrontCommandSavesTheCustomStorefrontAndTheTenantAndRestarts() {
        assertEquals(0, launch("tenant=pl_PL&storefront=https://shop.example.org/pl&appVersion=9.9.9"))
        // The expected config pairs the storefront URL with an app URL on the same host, and takes
        // its locale from the tenant pl_PL.
        val storefront = CustomStorefrontConfig("https://shop.example.org/pl", "https://shop.example.org/app/v3/", AppLocale.PL)
        assertEquals(storefront, StorefrontConfigLoader(prefs).loadConfig())
        assertEquals(AppLocale.PL, prefs.appLocale)
        assertEquals("9.9.9", prefs.preferences.getString(prefs.keys.versionNameOverrideKey, null))
        // The launch info holds the storefront and the tenant, joined to the heading by a line
        // break.
        assertEquals("Started from cmdline\n(https://shop.example.org/pl, locale: pl_PL)", prefs.preferences.getString(prefs.keys.launchInfo, null))
    }

    @Test
    fun aStorefrontThatIsNoUrlFallsBackToTheEnvironmentWhichDropsAnEarlierStorefront() {
        // Seeds an earlier custom storefront so that its removal can be seen.
        prefs.customStorefront = "{}"
        // The parameters here are split by commas, and "shop" is the storefront value that is no
        // URL.
        assertEquals(0, launch("tenant=de_DE,storefront=shop,env=P1"))
        assertNull(prefs.customStorefront)
        assertEquals("P1", prefs.environment)
        assertEquals(AppLocale.DE, prefs.appLocale)
    }
}
