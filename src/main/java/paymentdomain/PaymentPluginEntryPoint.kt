// Missing project class, written from its caller (PaymentPlugin): the entry point the plugin reaches the in-app payment start through; the app component implements it.
package paymentdomain

import app.payment.PaymentOptionsController
import javax.inject.Provider

interface PaymentPluginEntryPoint {
    val startInAppPaymentUseCaseProvider: Provider<PaymentOptionsController>
}
