/*
 * Writes the given update rules as forced_update.json into a temporary backend, starts
 * MainActivity in German, and polls the application's started activities until one targets
 * ForcedUpdateActivity. That intent is built into the real update screen, and its Compose
 * semantics nodes are passed to each test, which clicks nodes by test tag. A required rule below
 * 99.0.0 opens the store. A recommended rule can be skipped and is not offered again when the main
 * screen resumes.
 */
package com.talsarex.forced_update.ui

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.injection.AppComponent
import app.locale.LocalePreferences
import com.talsarex.base.locale.AppLocale
import com.talsarex.main.DouglasApplication
import com.talsarex.main.ui.MainActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import run.composeRoot
import run.settle
import run.startBackend

/** The update check on the main screen's resume and the update screen it opens. */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateActivityTest {

    /** The update screen that the main screen's update check opens under [rules], shown; the main screen is [main]. */
    private fun updateScreen(rules: String, test: (main: ActivityController<MainActivity>, screen: ForcedUpdateActivity, nodes: List<SemanticsNode>) -> Unit) {
        val dir = createTempDir("backend")
        File(dir, "forced_update.json").writeText(rules)
        val backend = startBackend(dir)
        try {
            val app = ApplicationProvider.getApplicationContext<DouglasApplication>()
            // The locale is saved before MainActivity is set up, so the update check starts with
            // German already stored.
            LocalePreferences((app.generatedComponent() as AppComponent).appPreferencesProvider.get()).saveLocale(AppLocale.DE)
            val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
            var update: Intent? = null
            // Up to 100 rounds of settling and draining the started intents. Once the update
            // intent is found, the remaining rounds do nothing; if none is found, update!! throws.
            repeat(100) {
                if (update == null) {
                    settle()
                    // generateSequence keeps reading nextStartedActivity until it returns null,
                    // discarding intents for other activities along the way.
                    update = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ForcedUpdateActivity::class.java.name }
                }
            }
            // Robolectric only records the started intent, so the update screen is built by hand
            // from it.
            val screen = Robolectric.buildActivity(ForcedUpdateActivity::class.java, update!!).setup().get()
            settle()
            // The compose root is measured and laid out first so that its semantics tree is filled
            // before the nodes are read.
            val root = composeRoot(screen.window.decorView)!!.also { it.measureAndLayoutForTest() }
            test(main, screen, root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true))
        } finally {
            backend.stop()
        }
    }

    /**
     * single throws unless exactly one node carries the tag. That node's OnClick action is invoked
     * directly.
     */
    private fun List<SemanticsNode>.click(tag: String) =
        single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun aRequiredUpdateOpensTheUpdateScreenWhoseButtonOpensTheInstallingStore() =
        updateScreen("""{"required":{"below":"99.0.0","headline":"Update now","text":"This version ends"}}""") { main, _, nodes ->
            assertTrue(nodes.any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Update now" } })
            nodes.click("forced_update_open_store_button")
            assertEquals("market://details?id=${main.get().packageName}", shadowOf(main.get().application).nextStartedActivity.dataString)
        }

    @Test
    fun skippingARecommendedUpdateClosesTheScreenAndTheMainScreenGoesOnWithoutIt() =
        updateScreen("""{"recommended":{"below":"99.0.0"}}""") { main, screen, nodes ->
            nodes.click("forced_update_skip_button")
            assertTrue(screen.isFinishing)
            // Pausing and resuming the main screen runs the update check again.
            main.pause().resume()
            repeat(20) { settle() }
            // All started intents are drained, and none may be for the update screen, so the skip
            // must be remembered.
            assertTrue(generateSequence { shadowOf(main.get().application).nextStartedActivity }.none { it.component?.className == ForcedUpdateActivity::class.java.name })
        }
}
