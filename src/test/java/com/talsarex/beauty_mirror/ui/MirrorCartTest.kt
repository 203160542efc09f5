/*
 * Copies the shipped backend data into a fresh target folder, starts a backend on that copy and
 * opens the mirror on variant 100001-02 through WebApp. It listens on RoutesPlugin for addToCart
 * and tabChange before any click. It then checks for exactly one add-to-cart call for that variant
 * and a single cart tab change.
 */
package com.talsarex.beauty_mirror.ui

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import run.WebApp
import run.click
import run.settle
import run.startBackend
import run.texts

/** The mirror's product sheet, opened by the web app on a variant of the shipped catalog: its cart buttons. */
@RunWith(RobolectricTestRunner::class)
class MirrorCartTest {

    @Test
    fun aColourAddedToTheCartGoesToTheWebAndGoToCartOpensTheCartTab() {
        // Any copy left by an earlier run is deleted first, so the test starts from the shipped
        // data alone.
        val data = File("target/mirror-cart-backend").absoluteFile.apply { deleteRecursively() }
        File("stubs/backend/data").copyRecursively(data)
        val backend = startBackend(data)
        try {
            val web = WebApp()
            val mirror = web.openMirror("""{"variantId":"100001-02"}""")
            val added = web.listen("RoutesPlugin", "addToCart")
            val tabs = web.listen("RoutesPlugin", "tabChange")
            click(mirror, "Start")
            settle()
            click(mirror, "Add to cart")
            settle()
            assertEquals(1, added.size)
            // Only the start of the payload is checked, so any fields after the variant id are
            // free to vary.
            assertTrue(added.toString(), added.single().startsWith("""{"variantId":"100001-02""""))
            assertTrue("Added to cart" in texts(mirror))
            click(mirror, "Go to cart")
            settle()
            assertEquals(listOf("""{"tab":"cart"}"""), tabs)
        } finally {
            backend.stop()
        }
    }
}
