package com.talsarex.skin_care.ui

import android.Manifest
import app.skin2.SkinConcernResult
import app.skin2.SkinType
import app.skin2.SylaRexResult
import app.tordelio.SylaRexCloseType
import com.getcapacitor.JSObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import run.WebApp
import run.settle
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
        val model = analysis.getViewModel()
        val hydration = SkinConcernResult(SkinConcernType.HYDRATION, 0, 0, 0, 40, 0, null, emptyList(), 0f)
        model.analysisResult.value = SylaRexResult(null, listOf(hydration), SkinType.DRY)
        model.sendSylaRexResult()
        model.sendCloseEvent(SylaRexCloseType.MANUAL)
        repeat(5) { settle() }
        val result = JSObject(results.single())
        assertEquals("trockene_haut", result.getString("skinType"))
        assertEquals(40, result.getJSObject("concerns")!!.getInteger("hydration"))
        assertEquals("manual", JSObject(closes.single()).getString("type"))
    }
}
