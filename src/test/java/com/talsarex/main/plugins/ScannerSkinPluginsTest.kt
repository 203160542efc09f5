/*
 * Checks that the feature plugins each resolve and start their native activity. The activity is
 * found among the started intents by class name, and the options the web sent must arrive as
 * intent extras: startView for the skin analysis, and variantId plus backButtonData for the beauty
 * mirror.
 */
package com.talsarex.main.plugins

import com.talsarex.beauty_mirror.ui.SeldaRoActivity
import com.talsarex.scanner.ui.TextCodeScannerActivity
import com.talsarex.skin_care.ui.SkinCareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import run.WebApp
import run.settle

/** The plugins that open the native feature screens: product scanner, skin analysis, beauty mirror. */
@RunWith(RobolectricTestRunner::class)
class ScannerSkinPluginsTest {

    @Test
    fun startProductScanOpensTheScanner() {
        val web = WebApp()
        assertTrue(web.call("CodeScannerPlugin", "startProductScan")!!.resolved)
        assertTrue(web.started().any { it.component?.className == TextCodeScannerActivity::class.java.name })
    }

    @Test
    fun openStartsTheSkinAnalysisAtTheViewTheWebAsksFor() {
        val web = WebApp()
        assertTrue(web.call("SylaRexPlugin", "open", """{"startView":"results"}""")!!.resolved)
        // single fails if the skin analysis was started twice or not at all.
        val analysis = web.started().single { it.component?.className == SkinCareActivity::class.java.name }
        assertEquals("results", analysis.getStringExtra("startView"))
    }

    @Test
    fun showOpensTheBeautyMirrorForTheVariant() {
        val web = WebApp()
        assertTrue(web.call("SeldaRoPlugin", "show", """{"variantId":"v-42","backButtonData":"pdp"}""")!!.resolved)
        // The mirror's intent is looked for only after settle(). backButtonData arrives under the
        // extra name persistedRestorationData.
        settle()
        val mirror = web.started().single { it.component?.className == SeldaRoActivity::class.java.name }
        assertEquals("v-42", mirror.getStringExtra("variantId"))
        assertEquals("pdp", mirror.getStringExtra("persistedRestorationData"))
    }
}
