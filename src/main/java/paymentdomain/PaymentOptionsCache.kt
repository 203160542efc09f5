// Missing project class, written from its callers: hands the payment init mode from PaymentPlugin to PaymentActivity.
package paymentdomain

import com.talsarex.main.payment.PaymentInitMode

/**
 * Holds one init mode until PaymentActivity takes it; the activity sets it back to null.
 */
class PaymentOptionsCache {
    @Volatile
    var value: PaymentInitMode? = null
}
