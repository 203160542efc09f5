/*
 * Opens the skin analysis the way the web app does, with a SylaRexPlugin open call followed by
 * opening SkinCareActivity, and checks what reaches the web as that plugin's sendResults and close
 * events. The first test drives the view model directly. The second waits for the analysis to fail
 * on its own and then uses the error screen's buttons. The third seeds the stored results before
 * opening with the result start view, and empties the shared data source again in finally.
 */
package com.talsarex.skin_care.ui

import android.Manifest
import android.graphics.Bitmap
import app.skin.screen.SylaRexResultScreen
import app.skin2.SkinConcernResult
import app.skin2.SkinType
import app.skin2.SylaRexResult
import app.tordelio.SylaRexCloseType
import com.getcapacitor.JSObject
import com.talsarex.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resultstorage.LocalSkinAnalysisResultDataSource
import run.WebApp
import run.click
import run.settle
import run.texts
import tj.SkinConcernType

/** The skin analysis that the web app opens: what it sends back to the web. */
@RunWith(RobolectricTestRunner::class)
class SkinAnalysisTest {

    @Test
    fun theResultGoesToTheWebInTheWebsSkinTypesAndTheCloseWithItsReason() {
        val web = WebApp()
        shadowOf(web.app).grantPermissions(Manifest.permission.CAMERA)
        val results = web.listen("SylaRexPlugin", "sendResults")
        val closes = web.listen("SylaRexPlugin", "close")
        assertTrue(web.call("SylaRexPlugin", "open", """{"startView":"scan"}""")!!.resolved)
        val analysis = web.open(SkinCareActivity::class.java)
        // The result is set on the view model directly, skipping the camera scan that startView
        // scan asked for.
        val model = analysis.getViewModel()
        // Only the fifth argument, 40, is non-zero, and it reaches the web as concerns.hydration
        // 40.
        val hydration = SkinConcernResult(SkinConcernType.HYDRATION, 0, 0, 0, 40, 0, null, emptyList(), 0f)
        model.analysisResult.value = SylaRexResult(null, listOf(hydration), SkinType.DRY)
        model.sendSylaRexResult()
        model.sendCloseEvent(SylaRexCloseType.MANUAL)
        repeat(5) { settle() }
        val result = JSObject(results.single())
        // SkinType.DRY is sent under the web's own name for it, trockene_haut.
        assertEquals("trockene_haut", result.getString("skinType"))
        assertEquals(40, result.getJSObject("concerns")!!.getInteger("hydration"))
        assertEquals("manual", JSObject(closes.single()).getString("type"))
    }

    @Test
    fun theSdksRefusalShowsTheErrorScreenWhoseRetryRestartsTheAnalysisAndWhoseCloseClosesIt() {
        val web = WebApp()
        shadowOf(web.app).grantPermissions(Manifest.permission.CAMERA)
        val closes = web.listen("SylaRexPlugin", "close")
        assertTrue(web.call("SylaRexPlugin", "open", "{}")!!.resolved)
        val analysis = web.open(SkinCareActivity::class.java)
        // The expected screen is exactly these three texts in this order: the general error,
        // reload and close.
        val errorScreen = listOf(R.string.error_general_problem, R.string.reload, R.string.close).map(analysis::getString)
        // The SDK refuses on its own threads (no configuration file): the analysis shows its error screen then.
        repeat(100) { if (texts(analysis) != errorScreen) settle() }
        assertEquals(errorScreen, texts(analysis))
        click(analysis, analysis.getString(R.string.reload))
        // Reload finishes this activity; the relaunch must carry the same extra keys, so it
        // reopens with the options the web first sent.
        assertTrue(analysis.isFinishing)
        val again = web.open(SkinCareActivity::class.java)
        assertEquals(analysis.intent.extras?.keySet(), again.intent.extras?.keySet())
        // As before, this waits up to 100 settle() rounds, about 200 ms of real sleep each, for
        // the relaunched analysis to fail too.
        repeat(100) { if (texts(again) != errorScreen) settle() }
        click(again, again.getString(R.string.close))
        assertTrue(again.isFinishing)
        // single() shows that reload sent no close event; only the close button did, with type
        // manual.
        assertEquals("manual", JSObject(closes.single()).getString("type"))
    }

    @Test
    fun theWebsResultStartViewOpensTheStoredResult() {
        val stored = SylaRexResult(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), emptyList(), SkinType.OILY)
        // The stored result sits in a shared data source before opening, and finally empties it so
        // later tests start with none.
        LocalSkinAnalysisResultDataSource.results.value = listOf(stored)
        try {
            val web = WebApp()
            assertTrue(web.call("SylaRexPlugin", "open", """{"startView":"result"}""")!!.resolved)
            val analysis = web.open(SkinCareActivity::class.java)
            assertEquals(stored, analysis.getViewModel().analysisResult.value)
            // With startView result, the navigation graph starts on the result screen instead of
            // the scan.
            assertEquals(SylaRexResultScreen.instance.route, analysis.eventLogger.graph.startDestinationRoute)
        } finally {
            LocalSkinAnalysisResultDataSource.results.value = emptyList()
        }
    }
}
