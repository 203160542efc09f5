package com.talsarex.beauty_mirror.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.makeup.session.DefaultCameraHandle
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import run.WebApp
import run.click
import run.composeRoot
import run.descriptions
import run.settle
import run.startBackend
import run.texts

/** The mirror's start screen and looks sheet, opened by the web app with the shipped catalog. */
@RunWith(RobolectricTestRunner::class)
class MirrorLooksTest {
    private val backend = startBackend(File("stubs/backend/data"))

    @After
    fun stopBackend() = backend.stop()

    /** The mirror after the onboarding's Start, for a user who has given the AI consent in the web app. */
    private fun startMirror(): SeldaRoActivity = WebApp().openMirror().also { click(it, "Start") }

    private fun waitFor(mirror: SeldaRoActivity, text: String) =
        repeat(250) { if (text !in texts(mirror) + descriptions(mirror)) Thread.sleep(20).also { settle() } }

    @Test
    fun theLookOfTheMonthIsShownOnStart() {
        val mirror = startMirror()
        waitFor(mirror, "Evening Glow")
        val shown = texts(mirror)
        assertTrue(shown.toString(), "Look of the month" in shown && "Evening Glow" in shown)
        assertFalse(shown.toString(), "Reload" in shown)
    }

    @Test
    fun aLookPickedOnTheLooksSheetReachesTheEngine() {
        val mirror = startMirror()
        waitFor(mirror, "Evening Glow")
        click(mirror, "Try looks")
        waitFor(mirror, "Look Fresh Day")
        val engine = (mirror.makeupSession.engine as DefaultCameraHandle).makeupEngine
        val freshDay = """[{"category":"Look","Lipstick":"#E8A0A8","Blush":"#E07A6F"}]"""
        assertNotEquals(freshDay, engine.makeupLook?.products.toString())
        // The sheet's looks are marked disabled for accessibility until its page dots are used; a tap works on them.
        val root = composeRoot(mirror.window.decorView)!!
        root.measureAndLayoutForTest()
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .first { "Look Fresh Day" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertTrue(texts(mirror).toString(), "Fresh Day" in texts(mirror))
        assertEquals(freshDay, engine.makeupLook.products.toString())
    }
}
