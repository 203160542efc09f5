package com.talsarex.beauty_mirror.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import run.WebApp
import run.click
import run.settle
import run.startBackend
import run.texts

/** What a user does on the mirror that the web app opened on the shipped catalog: the wishlist, a picture shared, closing. */
@RunWith(RobolectricTestRunner::class)
class MirrorActionsTest {
    private val backend = startBackend(File("stubs/backend/data"))
    private val web = WebApp()

    /** A sheet left open would go on asking for frames in the tests after this one. */
    @After
    fun stopBackend() {
        ShadowDialog.getLatestDialog()?.dismiss()
        settle()
        ShadowChoreographer.setPaused(false)
        backend.stop()
    }

    /** The mirror the web app opens with [show], past its onboarding, for a user who gave the AI consent. */
    private fun startMirror(show: String): SeldaRoActivity = web.openMirror(show).also { click(it, "Start") }

    /** The look of the month's products sheet: its two products have two finishes, so the tabs are all, Matte and Shimmer. */
    private fun lookProducts(): View {
        val mirror = startMirror("{}")
        click(mirror, "Try looks")
        // The products list is a modal sheet in a window of its own, whose frames ask for the next one: the test host's
        // frames then come as the clock moves (settle), not one after another at once.
        ShadowChoreographer.setPaused(true)
        click(mirror, "Your products (2)")
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    @Test
    fun aProductOfTheLookPutOnTheWishlistGoesToTheWeb() {
        web.prefs.preferences.edit().putString(web.prefs.keys.cdcUid, "u-1").apply()
        val wishlist = web.listen("WishlistPlugin", "updateWishlist")
        click(lookProducts(), "Not on your wishlist")
        assertEquals(listOf("""{"id":"100001-01","wishlisted":true}"""), wishlist)
    }

    @Test
    fun aProductOfTheLookThatTheMirrorCanShowOffersToTryItOn() {
        // Only an enabled button is clicked.
        click(lookProducts(), "Not in the mirror yet: try it on")
    }

    @Test
    fun aTabTwoPagesAwayShowsItsOwnProducts() {
        val sheet = lookProducts()
        click(sheet, "Shimmer")
        settle()
        val shown = texts(sheet)
        assertTrue(shown.toString(), "Bronze" in shown && "Ruby Red" !in shown)
    }

    @Test
    fun aPictureTakenIsSharedAsAContentUriOfTheAppsFileProvider() {
        val mirror = startMirror("{}")
        // The picture is taken as the mirror takes it (the engine's output, saved by the app); the tree holds no button
        // that asks for it. The picture saved opens on the selfie screen, with its share button.
        mirror.viewModelDelegate.value.applyPhoto()
        settle()
        click(mirror, "Share picture")
        val chooser = web.started().single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/jpg", share.type)
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The picture the mirror saved, under the FileProvider's files path (res/xml/file_paths).
        val saved = File(web.app.filesDir, "beauty_mirror").listFiles()!!.single()
        assertEquals(
            Uri.parse("content://com.talsarex.main.fileprovider/files/beauty_mirror/" + saved.name),
            share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java),
        )
    }

    @Test
    fun theCloseIconEndsTheMirror() {
        val mirror = startMirror("{}")
        mirror.viewModelDelegate.value.intensity.value = 0.8f
        click(mirror, "Close")
        assertTrue(mirror.isFinishing)
        assertEquals(0.5f, mirror.viewModelDelegate.value.intensity.value)
    }
}
