package com.talsarex.scanner

import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import androidx.lifecycle.ViewModelProvider
import app.scanner2.ProductScannerViewModel
import com.getcapacitor.JSObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeResult
import com.talsarex.main.R
import com.talsarex.scanner.ui.TextCodeScannerActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import run.WebApp
import run.settle

/** The product scanner: what a scanned code does, and the in-store detection by Wi-Fi. */
@RunWith(RobolectricTestRunner::class)
class ScannerTest {

    private fun scanner(web: WebApp): TextCodeScannerActivity {
        assertTrue(web.call("CodeScannerPlugin", "startProductScan")!!.resolved)
        return web.open(TextCodeScannerActivity::class.java)
    }

    /** A decoded code as the camera view hands it over (the captured frame left out). */
    private fun code(text: String, format: BarcodeFormat) = object : BarcodeResult(Result(text, null, null, format), null) {
        override fun getBitmap(): Bitmap? = null
    }

    @Test
    fun aScannedShopLinkOpensInTheWebAndClosesTheScanner() {
        val web = WebApp()
        val transitions = web.listen("DeepLinkingPlugin", "transition")
        val activity = scanner(web)
        activity.navigator.barcodeResult(code("http://localhost:8080/p/stabilo-point-88", BarcodeFormat.QR_CODE))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        settle()
        assertEquals("http://localhost:8080/p/stabilo-point-88", JSObject(transitions.single()).getString("route"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aTwelveDigitCodeIsLookedUpAsEan13() {
        val web = WebApp()
        val activity = scanner(web)
        activity.navigator.barcodeResult(code("036000291452", BarcodeFormat.UPC_A))
        settle()
        val model = ViewModelProvider(activity)[ProductScannerViewModel::class.java]
        assertEquals("0036000291452", model.selectedEan?.digits)
    }

    @Test
    fun aLinkToAnotherSiteOrAWrongCheckDigitShowsAHintAndKeepsScanning() {
        val web = WebApp()
        val transitions = web.listen("DeepLinkingPlugin", "transition")
        val activity = scanner(web)
        val state = activity.scanCallback
        activity.navigator.barcodeResult(code("https://www.elsewhere.com/p/1", BarcodeFormat.QR_CODE))
        settle()
        assertEquals(activity.getString(R.string.product_scanner_hint_qr_code_unsupported), state.errorHint.value)
        activity.navigator.barcodeResult(code("4006381333932", BarcodeFormat.EAN_13))
        settle()
        assertEquals(activity.getString(R.string.product_scanner_hint_invalid_ean), state.errorHint.value)
        assertFalse(state.isCodeFound.value)
        assertTrue(transitions.isEmpty())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun joiningTheStoreWifiTellsTheWebTheUserIsInTheStore() {
        val web = WebApp()
        val inStore = web.listen("UserInStorePlugin", "isInStore")
        val connectivity = web.app.getSystemService(ConnectivityManager::class.java)!!
        fun joinWifi(ssid: String) {
            val info = ShadowWifiInfo.newInstance().also {
                shadowOf(it).setSSID(ssid)
                shadowOf(it).setSupplicantState(SupplicantState.COMPLETED)
            }
            val wifi = ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(it).setTransportInfo(info)
            }
            shadowOf(connectivity).networkCallbacks.toList().forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
            repeat(5) { settle() }
        }
        joinWifi("Example Guest")
        assertEquals(true, JSObject(inStore.last()).getBoolean("isInStore"))
        joinWifi("Home")
        assertEquals(false, JSObject(inStore.last()).getBoolean("isInStore"))
    }
}
