/*
 * Reacts to payment events collected from a flow by driving the payment activity. A completed
 * payment notifies the plugin, starts the main activity if needed and closes the screen. A request
 * to open an external app builds and launches an intent instead; a failed launch is logged,
 * reported to the plugin and also closes the screen. Input that is not a PaymentEvent fails the
 * cast, and any other event subtype throws.
 */
package app.payment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.talsarex.main.payment.PaymentActivity

import kotlinx.coroutines.flow.FlowCollector

import app.payment.webview.ThirdPartyAppStartRequested as OpenPaymentLink
import app.payment.webview.InAppPaymentCompleted as PaymentCompleted
import app.payment.webview.PaymentEvent

import app.preferences2.Logger2

class PaymentFlowHandler(
    val activity: PaymentActivity,
    val finishAfterLaunch: Boolean
) : FlowCollector<Any?> {

    override suspend fun emit(
        event: Any?
    ) {
        val paymentEvent = event as PaymentEvent

        if (paymentEvent is PaymentCompleted) {
            activity.paymentPlugin()
                ?.notifyPaymentFlowCompleted(
                    paymentEvent.url
                )
            activity.startMainActivityIfNeeded()
            activity.finish()
        } else if (paymentEvent is OpenPaymentLink) {
            val thirdPartyUrl: String = paymentEvent.deeplink

            try {
                // Throws if the use case has not been injected yet.
                activity.paymentState

                val intent: Intent = if (thirdPartyUrl.startsWith(
                        "intent://",
                        false
                    )
                ) {
                    // As a browser does: only browsable activities, never a component or selector the page names.
                    Intent.parseUri(
                        thirdPartyUrl,
                        1
                    ).addCategory(Intent.CATEGORY_BROWSABLE).setComponent(null).setFlags(0)
                        .apply { selector = null }
                } else {
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse(
                            thirdPartyUrl
                        )
                    ).setFlags(0)
                }

                activity.startActivity(
                    intent
                )

                // finishAfterLaunch is read only after a successful start; the failure path below
                // finishes either way.
                if (finishAfterLaunch) {
                    activity.finish()
                }
            } catch (e: ActivityNotFoundException) {
                // Only a missing handler is caught here; other exceptions from parsing or starting
                // reach the collector.
                Logger2.recordError(
                    "PaymentActivity",
                    "Could not find an app to handle payment link",
                    e
                )
                activity.paymentPlugin()
                    ?.notifyThirdPartyAppStartFailed(
                        thirdPartyUrl
                    )
                activity.finish()
            }
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
