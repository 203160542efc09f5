package app.payment.webview

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.deeplinking.CallbackUrlMatcher
import app.payment.PaymentFlowHandler
import com.talsarex.main.payment.PaymentActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PaymentWebViewClient(
    val checkForPaymentCallbacksUseCase: CallbackUrlMatcher
) : WebViewClient() {

    // One buffered slot: without it tryEmit fails whenever the payment screen is collecting.
    val _events: MutableSharedFlow<PaymentEvent> = MutableSharedFlow(extraBufferCapacity = 1)
    val publicEvents: SharedFlow<PaymentEvent> = _events.asSharedFlow()

    /** Hands each event to the payment screen until its scope ends; closeOnCompletion also closes it after a provider's app starts. */
    suspend fun observePaymentFlow(activity: PaymentActivity, closeOnCompletion: Boolean) {
        publicEvents.collect(PaymentFlowHandler(activity, closeOnCompletion))
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Only URLs the matcher accepts send an event; the page still loads.
        url?.takeIf { checkForPaymentCallbacksUseCase.isCheckoutOrThankYouUrl(it) }?.let {
            _events.tryEmit(InAppPaymentCompleted(it))
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // With no request URL, the WebView handles loading itself.
        val url = request?.url?.toString() ?: return false

// Non-http schemes are not loaded in the WebView
        if (!url.startsWith("http://") && !url.startsWith("https://")) {

// The app's own scheme completes the in-app payment, any other starts a third-party app
            if (url.startsWith("exampleapp://")) {
                _events.tryEmit(InAppPaymentCompleted(url))
                return true // Navigation is overridden
            }
            // Every other scheme is passed on as an event and blocked in the WebView.
            _events.tryEmit(ThirdPartyAppStartRequested(url))
            return true
        }

        return false // URL loading is not overridden; WebView loads internally.
    }
}
