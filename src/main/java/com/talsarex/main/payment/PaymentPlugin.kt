/*
 * Exposes two web-callable methods that parse browser options and hand a GET or POST
 * PaymentInitMode to the payment options controller, plus three methods that send events back to
 * web listeners. Parsing runs in a main scope taken from the coroutines entry point. The start is
 * launched in the controller's own scope, so the call resolves without waiting for the flow.
 */
package com.talsarex.main.payment

import app.base2.AppProvider
import app.payment.PaymentOptionsController as StartInAppPaymentUseCase
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import dagger.hilt.EntryPoints
import di.CoroutinesEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import paymentdomain.PaymentPluginEntryPoint

@CapacitorPlugin(
    name = "PaymentPlugin"
)
class PaymentPlugin : Plugin() {

    @Serializable
    data class BrowserOptions(val url: String, val keepBrowserOpen: Boolean = false)

    /**
     * Lenient parsing that skips unknown keys, so extra fields sent from the web side do not fail
     * decoding.
     */
    private val json: Json by lazy { createInstance() }

    val startInAppPaymentUseCase: StartInAppPaymentUseCase by lazy {
        EntryPoints.get(AppProvider.applicationContext(), PaymentPluginEntryPoint::class.java)
            .startInAppPaymentUseCaseProvider.get()
    }

    private val uiScope: CoroutineScope by lazy { createDefaultInstance() }

    companion object {
        @JvmStatic
        fun createInstance(): Json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }

        @JvmStatic
        fun createDefaultInstance(): CoroutineScope = CoroutinesEntryPoint.get().mainScope()
    }

    fun notifyBrowserClosed() {
        notifyListeners("onBrowserClose", null)
    }

    fun notifyPaymentFlowCompleted(lastRedirectUrl: String) {
        notifyListeners(
            "setCallbackUrl",
            JSObject(
                Json.encodeToString(
                    BrowserOptions.serializer(),
                    BrowserOptions(lastRedirectUrl)
                )
            )
        )
    }

    fun notifyThirdPartyAppStartFailed(deeplink: String) {
        notifyListeners("noPaymentAppFound", JSObject().put("deeplink", deeplink))
    }

    @PluginMethod
    fun openBrowser(call: PluginCall) {
        uiScope.launch {
            val options = try {
                // Null call data is turned into a SerializationException, so missing and malformed
                // input share one rejection path.
                call.data?.let { json.decodeFromString(BrowserOptions.serializer(), it.toString()) }
                    ?: throw SerializationException()
            } catch (e: SerializationException) {
                call.reject(
                    "invalid browser options", IllegalArgumentException(
                        "data is missing or malformed: ${call.data}", e
                    )
                )
                // The catch yields null, and the elvis return then ends the coroutine after the
                // rejection, without resolving the call.
                null
            } ?: return@launch

            val useCase = startInAppPaymentUseCase
            // The user agent is read from the plugin's WebView on the UI context
            val userAgent = withContext(
                CoroutinesEntryPoint.get().mainScope().coroutineContext
            ) {
                bridge.webView.settings.userAgentString
            }
            // For example, {"url":"u"} gives Get(u, userAgent, false), so PaymentActivity closes
            // when the flow completes.
            val paymentInitMode = PaymentInitMode.Get(options.url, userAgent, options.keepBrowserOpen)
            // call.resolve runs right after this launch, not after start finishes.
            useCase.uiScope.launch {
                useCase.start(paymentInitMode)
            }

            call.resolve()
        }
    }

    @PluginMethod
    fun openBrowserWithPost(call: PluginCall) {
        uiScope.launch {
            val data = try {
                // SerializationException extends IllegalArgumentException, so decoding errors also
                // land in this catch and reject the call.
                json.decodeFromString(PostResponse.serializer(), call.data.toString())
            } catch (e: IllegalArgumentException) {
                call.reject("invalid post options", e)
                null
            } ?: return@launch
            val useCase = startInAppPaymentUseCase
            val paymentInitMode = PaymentInitMode.Post(
                data.data.postUrl, bridge.webView.settings.userAgentString, data.data.postParamsJsonString
            )
            useCase.uiScope.launch {
                useCase.start(paymentInitMode)
            }
            call.resolve()
        }
    }
}
