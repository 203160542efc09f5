package com.talsarex.beauty_mirror.ui

import android.Manifest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.makeup.RenderState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import run.WebApp
import run.composeRoot
import run.settle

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
        val root = composeRoot(mirror.window.decorView)!!.also { it.measureAndLayoutForTest() }
        val texts = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        assertTrue(texts.toString(), "Try products on virtually" in texts)
    }
}
