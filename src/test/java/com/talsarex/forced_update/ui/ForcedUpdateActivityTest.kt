package com.talsarex.forced_update.ui

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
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
import run.composeRoot
import run.settle
import run.startBackend

/** The update check on the main screen's resume and the update screen it opens. */
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateActivityTest {

    @Test
    fun aRequiredUpdateOpensTheUpdateScreenWhoseButtonOpensTheInstallingStore() {
        val dir = createTempDir("backend")
        File(dir, "forced_update.json").writeText("""{"required":{"below":"99.0.0","headline":"Update now","text":"This version ends"}}""")
        val backend = startBackend(dir)
        try {
            val app = ApplicationProvider.getApplicationContext<DouglasApplication>()
            LocalePreferences((app.generatedComponent() as AppComponent).appPreferencesProvider.get()).saveLocale(AppLocale.DE)
            Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
            var update: Intent? = null
            repeat(100) {
                if (update == null) {
                    settle()
                    update = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ForcedUpdateActivity::class.java.name }
                }
            }
            val screen = Robolectric.buildActivity(ForcedUpdateActivity::class.java, update!!).setup().get()
            settle()
            val root = composeRoot(screen.window.decorView)!!.also { it.measureAndLayoutForTest() }
            val nodes = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            assertTrue(nodes.any { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Update now" } })
            nodes.single { it.config.getOrNull(SemanticsProperties.TestTag) == "forced_update_open_store_button" }
                .config[SemanticsActions.OnClick].action!!.invoke()
            assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.dataString)
        } finally {
            backend.stop()
        }
    }
}
