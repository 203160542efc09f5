/*
 * Drives PaymentActivity, the screen that PaymentPlugin's openBrowser call brings up, through the
 * WebApp harness. Each test makes a fresh WebApp and opens the screen with JSON options through
 * open(). It then calls the activity's paymentWebViewClient directly, with page starts or with
 * requests built by linkTo. The checks cover what the web heard through listen(), which intents
 * were started and whether the screen is finishing.
 */
package com.talsarex.main.payment

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.getcapacitor.JSObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import run.WebApp
import run.settle

/** The in-app payment browser that PaymentPlugin opens: what its pages and provider links do. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    /**
     * The call must resolve before the activity is looked for, so rejected options fail here and
     * not later as a missing PaymentActivity. settle() runs between the two so that work posted by
     * the call has run.
     */
    private fun open(web: WebApp, options: String): PaymentActivity {
        assertTrue(web.call("PaymentPlugin", "openBrowser", options)!!.resolved)
        settle()
        return web.open(PaymentActivity::class.java)
    }

    /**
     * Searches the view tree depth-first for the first WebView. A tree without one gives null,
     * which the callers turn into a failure with !!.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    /**
     * Every request is a main-frame GET with a gesture and no headers, so the checks on
     * shouldOverrideUrlLoading differ only by the URL.
     */
    private fun linkTo(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun theShopsThankYouPageEndsThePaymentForTheWebAndClosesTheBrowser() {
        val web = WebApp()
        val callbacks = web.listen("PaymentPlugin", "setCallbackUrl")
        val payment = open(web, """{"url":"https://pay.example.com/start"}""")
        val page = webView(payment.window.decorView)!!
        assertEquals("https://pay.example.com/start", shadowOf(page).lastLoadedUrl)

        // A provider page on the way must leave the screen open. Only the thank-you URL that
        // follows ends it, and setCallbackUrl receives that URL whole, query included.
        payment.paymentWebViewClient.onPageStarted(page, "https://pay.example.com/step2", null)
        settle()
        assertFalse(payment.isFinishing)
        payment.paymentWebViewClient.onPageStarted(page, "https://www.example.de/checkout/thankyou?order=7", null)
        settle()
        assertEquals("https://www.example.de/checkout/thankyou?order=7", JSObject(callbacks.single()).getString("url"))
        assertTrue(payment.isFinishing)
    }

    @Test
    fun aProviderAppLinkStartsTheAppAndTheBrowserStaysOpenOnlyWhenTheWebAskedForIt() {
        val web = WebApp()
        val kept = open(web, """{"url":"https://pay.example.com/start","keepBrowserOpen":true}""")
        // true tells the WebView not to load the link itself. With keepBrowserOpen the provider
        // app is started and the screen stays.
        assertTrue(kept.paymentWebViewClient.shouldOverrideUrlLoading(null, linkTo("paypal://checkout?token=1")))
        settle()
        assertEquals("paypal://checkout?token=1", web.started().single().dataString)
        assertFalse(kept.isFinishing)
        // An intent: URI becomes the intent it describes. For example, checkout?token=4 with the
        // scheme named after '#' becomes the data <scheme>://checkout?token=4. The package is
        // kept, the component is dropped to null and CATEGORY_BROWSABLE is added.
        val link = "intent://checkout?token=4#Intent;scheme=paypal;package=com.paypal.android;component=com.paypal.android/.Checkout;end"
        assertTrue(kept.paymentWebViewClient.shouldOverrideUrlLoading(null, linkTo(link)))
        settle()
        val app = web.started().single()
        assertEquals(listOf("paypal://checkout?token=4", "com.paypal.android", null), listOf(app.dataString, app.`package`, app.component))
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE))

        val closing = open(web, """{"url":"https://pay.example.com/start"}""")
        // Without keepBrowserOpen an ordinary https page is left to the WebView (false). A
        // provider link is taken over and finishes the screen.
        assertFalse(closing.paymentWebViewClient.shouldOverrideUrlLoading(null, linkTo("https://pay.example.com/3ds")))
        assertTrue(closing.paymentWebViewClient.shouldOverrideUrlLoading(null, linkTo("paypal://checkout?token=2")))
        settle()
        assertTrue(closing.isFinishing)
    }

    @Test
    fun aProviderAppThatIsNotInstalledIsReportedToTheWeb() {
        val web = WebApp()
        val notFound = web.listen("PaymentPlugin", "noPaymentAppFound")
        val payment = open(web, """{"url":"https://pay.example.com/start","keepBrowserOpen":true}""")
        // checkActivities(true) makes Robolectric's startActivity throw ActivityNotFoundException
        // when no activity resolves the intent, which here means the provider app is not
        // installed. The screen then reports the deeplink and finishes despite keepBrowserOpen.
        shadowOf(web.app).checkActivities(true)
        payment.paymentWebViewClient.shouldOverrideUrlLoading(null, linkTo("paypal://checkout?token=3"))
        settle()
        assertEquals("paypal://checkout?token=3", JSObject(notFound.single()).getString("deeplink"))
        assertTrue(payment.isFinishing)
    }

    @Test
    fun postOptionsWithoutTheirDataAreRejected() {
        // With no options the call must be rejected. ?. turns a missing answer into null, which
        // fails against false instead of throwing.
        assertEquals(false, WebApp().call("PaymentPlugin", "openBrowserWithPost")?.resolved)
    }

    @Test
    fun aBrowserStartedWithoutOptionsTellsTheWebItClosed() {
        val web = WebApp()
        val closed = web.listen("PaymentPlugin", "onBrowserClose")
        // Built without any openBrowser call, the screen must send onBrowserClose exactly once and
        // finish.
        val payment = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        settle()
        assertEquals(1, closed.size)
        assertTrue(payment.isFinishing)
    }
}
