/*
 * Drives the product scanner activity under Robolectric through the WebApp harness. Most tests
 * start a scan with a CodeScannerPlugin call, open the activity that call started, and then either
 * feed decoded codes straight into the activity's navigator or click through its Compose screens
 * by their texts. Results are read back from several places: the events plugins send to the web
 * (listened to before the scanner opens), the preference and StoreAvailabilityFlag the screens
 * write, the view model's selected EAN, and the texts of the activity or its latest dialog.
 * settle() runs the main looper between steps so background answers can arrive.
 */
package com.talsarex.scanner

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import app.scanner.availability.StoreAvailabilityFlag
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import run.WebApp
import run.click
import run.composeRoot
import run.settle
import run.texts
import run.withBackend
import run.startBackend

/** The product scanner: what a scanned code does, and the in-store detection by Wi-Fi. */
@RunWith(RobolectricTestRunner::class)
class ScannerTest {

    /**
     * The plugin call comes first and must resolve; web.open then brings up the
     * TextCodeScannerActivity it started.
     */
    private fun scanner(web: WebApp): TextCodeScannerActivity {
        assertTrue(web.call("CodeScannerPlugin", "startProductScan")!!.resolved)
        return web.open(TextCodeScannerActivity::class.java)
    }

    /** The scanner after the intro was seen and the in-store question answered: it opens on the camera view. */
    private fun cameraView(web: WebApp, cameraAllowed: Boolean = true): TextCodeScannerActivity {
        // Marking the intro as seen and setting inStock skips both first-run screens, which the
        // first-run test walks through by clicking instead; commit() writes synchronously, so the
        // flag is in place before the activity reads it.
        web.prefs.preferences.edit().putBoolean("did_show_product_scan_intro", true).commit()
        (web.component.sharedPrefsProvider.get() as StoreAvailabilityFlag).inStock = true
        // With cameraAllowed false no grant is made, so the activity has to ask for CAMERA itself,
        // which the refusal test then answers.
        if (cameraAllowed) shadowOf(web.app).grantPermissions(Manifest.permission.CAMERA)
        return scanner(web)
    }

    /** The window of the dialog shown last (a Compose dialog has its own window). */
    private fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** A decoded code as the camera view hands it over (the captured frame left out). */
    private fun code(text: String, format: BarcodeFormat) = object : BarcodeResult(Result(text, null, null, format), null) {
        override fun getBitmap(): Bitmap? = null
    }

    @Test
    fun aScannedShopLinkOpensInTheWebAndClosesTheScanner() {
        val web = WebApp()
        // Listening before the scanner opens catches the transition whenever it is sent; single()
        // later requires exactly one.
        val transitions = web.listen("DeepLinkingPlugin", "transition")
        val activity = scanner(web)
        activity.navigator.barcodeResult(code("http://localhost:8080/p/stabilo-point-88", BarcodeFormat.QR_CODE))
        // Advancing the main looper by a whole second runs tasks posted with delays up to one
        // second, which one settle() alone, 20 idles of 16 ms or 320 ms of looper time, would not
        // reach.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        settle()
        assertEquals("http://localhost:8080/p/stabilo-point-88", JSObject(transitions.single()).getString("route"))
        assertTrue(activity.isFinishing)
    }

    /**
     * The backend serves a products.json mapping EAN 4006381333931 to a shop URL, and the lookup
     * must hand that URL to the web as the page to open.
     */
    @Test
    fun aScannedEanTheCatalogKnowsOpensItsPageInTheWebAndClosesTheScanner() =
        withBackend(mapOf("products.json" to """{"4006381333931":"http://localhost:8080/p/stabilo-point-88"}""")) { _, _ ->
            val web = WebApp()
            val pages = web.listen("CodeScannerPlugin", "openProductDetailPage")
            val activity = cameraView(web)
            activity.navigator.barcodeResult(code("4006381333931", BarcodeFormat.EAN_13))
            // Five settle() rounds, each 20 looper idles with 10 ms real sleeps, give the catalog
            // lookup's background work time to answer.
            repeat(5) { settle() }
            assertEquals("http://localhost:8080/p/stabilo-point-88", JSObject(pages.single()).getString("url"))
            assertTrue(activity.isFinishing)
        }

    @Test
    fun theScannerAsksForTheCameraAndARefusalShowsTheNoAccessScreen() {
        val activity = cameraView(WebApp(), cameraAllowed = false)
        // The last permission request the activity made is read from its shadow, and the assertion
        // requires CAMERA to be the only permission asked for.
        val request = shadowOf(activity).lastRequestedPermission!!
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The refusal is delivered through the activity's result callback with the same request
        // code, as the system dialog would deliver it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        settle()
        // The no-access body is looked for in the latest dialog's own window, not in the
        // activity's.
        assertTrue(activity.getString(R.string.no_camera_permission_body) in texts(dialog()))
    }

    @Test
    fun aTwelveDigitCodeIsLookedUpAsEan13() {
        val web = WebApp()
        val activity = scanner(web)
        // A 12-digit UPC-A code is padded with a leading zero: 036000291452 becomes 0036000291452,
        // whose EAN-13 check digit 2 (weighted sum 58) still holds.
        activity.navigator.barcodeResult(code("036000291452", BarcodeFormat.UPC_A))
        settle()
        // ViewModelProvider on the activity returns the model the activity holds, so selectedEan
        // shows what the scan chose.
        val model = ViewModelProvider(activity)[ProductScannerViewModel::class.java]
        assertEquals("0036000291452", model.selectedEan?.digits)
    }

    @Test
    fun aLinkToAnotherSiteOrAWrongCheckDigitShowsAHintAndKeepsScanning() {
        val web = WebApp()
        val transitions = web.listen("DeepLinkingPlugin", "transition")
        val activity = scanner(web)
        // scanCallback holds the hint and found state as observable values, read after each code.
        val state = activity.scanCallback
        activity.navigator.barcodeResult(code("https://www.elsewhere.com/p/1", BarcodeFormat.QR_CODE))
        settle()
        assertEquals(activity.getString(R.string.product_scanner_hint_qr_code_unsupported), state.errorHint.value)
        // For 4006381333932 the EAN-13 weights 1 and 3 on the first twelve digits sum to 89, which
        // gives check digit 1, so the final 2 fails and the invalid-EAN hint replaces the QR hint.
        activity.navigator.barcodeResult(code("4006381333932", BarcodeFormat.EAN_13))
        settle()
        assertEquals(activity.getString(R.string.product_scanner_hint_invalid_ean), state.errorHint.value)
        // Neither code counts as found, no transition reaches the web and the scanner stays open
        // for the next scan.
        assertFalse(state.isCodeFound.value)
        assertTrue(transitions.isEmpty())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun theFirstScanShowsTheIntroThenAsksWhetherTheUserIsInAStoreThenOpensTheCamera() {
        val web = WebApp()
        shadowOf(web.app).grantPermissions(Manifest.permission.CAMERA)
        val activity = scanner(web)
        // The intro is left with do-not-show-again ticked, after which did_show_product_scan_intro
        // must read true.
        click(activity, activity.getString(R.string.onboarding_do_not_show_again))
        click(activity, activity.getString(R.string.product_scanner_intro_continue))
        settle()
        assertTrue(web.prefs.preferences.getBoolean("did_show_product_scan_intro", false))
        click(activity, activity.getString(R.string.are_you_in_store_start_product_scanner))
        settle()
        // Starting the scanner answers the in-store question with yes, stored as inStock true; the
        // enter-manually text then shows that the camera view is open.
        assertEquals(true, (web.component.sharedPrefsProvider.get() as StoreAvailabilityFlag).inStock)
        assertTrue(activity.getString(R.string.product_scanner_enter_manually) in texts(activity))
    }

    @Test
    fun theIntroAndTheInStoreQuestionAreEachTrackedOncePerVisit() {
        val web = WebApp()
        val views = web.listen("DataLayerPlugin", "view")
        val activity = scanner(web)
        click(activity, activity.getString(R.string.onboarding_do_not_show_again))
        // The checkbox is clicked twice; the counts below still require the Intro and Store views
        // to be logged once each.
        click(activity, activity.getString(R.string.onboarding_do_not_show_again))
        click(activity, activity.getString(R.string.product_scanner_intro_continue))
        click(activity, activity.getString(R.string.are_you_in_store_no))
        settle()
        val pages = views.map { JSObject(it).getString("page_id") }
        // The list of page ids is the failure message, so a miscount shows every view that was
        // logged.
        assertEquals("$pages", 1, pages.count { it == "Homepage.Scanner.Intro" })
        assertEquals("$pages", 1, pages.count { it == "Homepage.Scanner.Store" })
        // Finishing and settling lets the activity's closing work run inside this test.
        activity.finish()
        repeat(5) { settle() }
    }

    @Test
    fun answeringNoToTheInStoreQuestionOpensTheCameraForAUserOutsideAStore() {
        val web = WebApp()
        web.prefs.preferences.edit().putBoolean("did_show_product_scan_intro", true).commit()
        shadowOf(web.app).grantPermissions(Manifest.permission.CAMERA)
        val activity = scanner(web)
        // Answering no and then starting the scanner stores inStock false and still opens the
        // camera view.
        click(activity, activity.getString(R.string.are_you_in_store_no))
        click(activity, activity.getString(R.string.are_you_in_store_start_product_scanner))
        assertEquals(false, (web.component.sharedPrefsProvider.get() as StoreAvailabilityFlag).inStock)
        assertTrue(activity.getString(R.string.product_scanner_enter_manually) in texts(activity))
        // Closed again and settled, so that nothing the open scanner queued runs on into the tests after it.
        activity.finish()
        repeat(5) { settle() }
    }

    @Test
    fun anArticleNumberEnteredByHandIsCheckedAndATwelveDigitOneIsLookedUpAsEan13() {
        val web = WebApp()
        val activity = cameraView(web)
        click(activity, activity.getString(R.string.product_scanner_enter_manually))
        // send fills the dialog's text field through its SetText semantics action, settles so the
        // entered digits are shown, then clicks the dialog's send button.
        fun send(digits: String) {
            // single() requires the manual-entry dialog to hold exactly one editable field.
            composeRoot(dialog())!!.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).single { SemanticsActions.SetText in it.config }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(digits))
            settle()
            click(dialog(), activity.getString(R.string.product_scanner_action_send))
        }
        // This has the same bad check digit as in the scan test; typed by hand, it leaves the
        // dialog up with the unknown-article-number message.
        send("4006381333932")
        assertTrue(activity.getString(R.string.product_scanner_unknown_art_num) in texts(dialog()))
        // A second send on the same dialog with 12 digits is padded to 0036000291452, as a scanned
        // UPC-A code is.
        send("036000291452")
        assertEquals("0036000291452", ViewModelProvider(activity)[ProductScannerViewModel::class.java].selectedEan?.digits)
    }

    @Test
    fun aCodeMissingFromTheCatalogShowsNotFoundIsTrackedAndOkClosesTheMessage() {
        // The backend runs on an empty temporary directory, so the catalog has no entry for
        // 4006381333931 and the lookup ends in not found.
        val backend = startBackend(createTempDir("backend"))
        try {
            val web = WebApp()
            val views = web.listen("DataLayerPlugin", "view")
            val links = web.listen("DataLayerPlugin", "link")
            val activity = cameraView(web)
            activity.navigator.barcodeResult(code("4006381333931", BarcodeFormat.EAN_13))
            repeat(5) { settle() }
            assertTrue(activity.getString(R.string.product_scanner_error_not_found) in texts(dialog()))
            // The error may come as a view or a link event, so both lists are searched, and the
            // message prints them on failure.
            assertTrue("$views $links", (views + links).any { JSObject(it).getString("layer_name") == "Scanner Error NoProductFound" })
            click(dialog(), activity.getString(R.string.ok))
            // OK must leave the not-found dialog no longer showing.
            assertFalse(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun joiningTheStoreWifiTellsTheWebTheUserIsInTheStore() {
        val web = WebApp()
        val inStore = web.listen("UserInStorePlugin", "isInStore")
        val connectivity = web.app.getSystemService(ConnectivityManager::class.java)!!
        fun joinWifi(ssid: String) {
            // A Wi-Fi info with this SSID in the COMPLETED supplicant state describes a finished
            // association.
            val info = ShadowWifiInfo.newInstance().also {
                shadowOf(it).setSSID(ssid)
                shadowOf(it).setSupplicantState(SupplicantState.COMPLETED)
            }
            val wifi = ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(it).setTransportInfo(info)
            }
            // The capabilities go to every network callback the app registered, for the active
            // network; iterating over a copy keeps a callback that registers or unregisters during
            // delivery from changing the list being walked.
            shadowOf(connectivity).networkCallbacks.toList().forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
            repeat(5) { settle() }
        }
        // Example Guest counts as the store network and Home does not; last() reads the newest
        // isInStore event after each join.
        joinWifi("Example Guest")
        assertEquals(true, JSObject(inStore.last()).getBoolean("isInStore"))
        joinWifi("Home")
        assertEquals(false, JSObject(inStore.last()).getBoolean("isInStore"))
    }
}
