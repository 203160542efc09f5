package app.payment.webview

/**
 * What the payment WebView reports: InAppPaymentCompleted or ThirdPartyAppStartRequested.
 */
sealed class PaymentEvent
