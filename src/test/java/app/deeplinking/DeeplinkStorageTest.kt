/*
 * Saves links to a DeeplinkStorage backed by app preferences and reads them back. Its country
 * config gets an empty list. A plain link returns unchanged. A link carrying adjust_reftag returns
 * with detail "deferredLink". Launch commands and go-foreground links leave nothing to load.
 */
package app.deeplinking

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.preferences2.AppPreferences
import com.talsarex.base.deeplinking.Deeplink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeeplinkStorageTest {

    private val prefs = AppPreferences.create(ApplicationProvider.getApplicationContext<Context>())
    private val storage = DeeplinkStorage(prefs, DeeplinkCountryConfig(prefs, emptyList()))

    @Test
    fun aLinkIsKeptAsReceivedAndAnAdjustLinkIsMarkedDeferred() {
        val link = Deeplink("https://shop.example/p/123", DeeplinkType.UNIVERSAL_LINK)
        storage.saveDeeplink(link)
        assertEquals(link, storage.loadDeeplink())

        // This second save replaces the first, since loading now returns the newer link's detail.
        storage.saveDeeplink(Deeplink("https://shop.example/p/9?adjust_reftag=x", DeeplinkType.UNIVERSAL_LINK))
        assertEquals("deferredLink", storage.loadDeeplink()!!.detail)
    }

    @Test
    fun launchCommandsAndGoForegroundLinksAreNeverStored() {
        storage.saveDeeplink(Deeplink("shop://app/native/cmd?tenant=de_DE", DeeplinkType.UNIVERSAL_LINK))
        storage.saveDeeplink(Deeplink("shopapp://go-foreground", DeeplinkType.UNIVERSAL_LINK))
        // Null after both saves shows that neither link was written.
        assertNull(storage.loadDeeplink())
    }
}
