package com.talsarex.beauty_mirror.ui

import android.Manifest
import app.makeup.RenderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import run.WebApp
import run.settle
import run.texts

/** The beauty mirror that the web app opens. */
@RunWith(RobolectricTestRunner::class)
class MirrorTest {

    @Test
    fun theMirrorStartsItsMakeupEngineAndShowsItsOnboarding() {
        val web = WebApp()
        shadowOf(web.app).grantPermissions(Manifest.permission.CAMERA)
        assertTrue(web.call("SeldaRoPlugin", "show", """{"variantId":"v-42"}""")!!.resolved)
        settle()
        val mirror = web.open(SeldaRoActivity::class.java)
        assertEquals(RenderState.RENDERING, mirror.makeupSession.statusFlow.value)
        val shown = texts(mirror)
        assertTrue(shown.toString(), "Try products on virtually" in shown)
    }
}
