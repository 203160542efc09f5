/*
 * Payment event holding a non-http link meant for another app to open.
 */
package app.payment.webview

data class ThirdPartyAppStartRequested(
    val deeplink: String
) : PaymentEvent()
