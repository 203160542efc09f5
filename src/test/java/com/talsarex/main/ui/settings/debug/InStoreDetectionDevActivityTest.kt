package com.talsarex.main.ui.settings.debug

import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.inbox.ui2.ConnectionStatusViewModel
import app.store.StoreStatus
import com.talsarex.main.DouglasApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import run.settle
import run.texts

/** The developer settings' in-store Wi-Fi test screen (debug and staging builds). */
@RunWith(RobolectricTestRunner::class)
class InStoreDetectionDevActivityTest {

    @Test
    fun onTheStoresWifiTheScreenShowsTheStoreConnection() {
        val app = ApplicationProvider.getApplicationContext<DouglasApplication>()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED),
        )
        val controller = Robolectric.buildActivity(InStoreDetectionDevActivity::class.java).setup()
        val screen = controller.get()
        ViewModelProvider(screen)[ConnectionStatusViewModel::class.java].wifiDetector.storeState = StoreStatus.IN_STORE
        repeat(10) { settle() }

        val texts = texts(screen)
        // Closing the screen ends its once-a-second status polling; settling then runs the main-thread work the polling
        // queued, which the end of the test would drop and leave Compose's UI dispatcher waiting on in later tests.
        controller.pause().stop().destroy()
        settle()
        assertTrue(texts.toString(), texts.single().startsWith("Store WIFI - "))
    }
}
