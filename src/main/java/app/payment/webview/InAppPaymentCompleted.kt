/*
 * Payment event holding the URL at which an in-app payment completed.
 */
package app.payment.webview

data class InAppPaymentCompleted(
    val url: String
) : PaymentEvent()
