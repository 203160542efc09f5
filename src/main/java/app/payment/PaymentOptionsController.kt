package app.payment

import kotlinx.coroutines.CoroutineScope
import paymentdomain.PaymentOptionsCache

/**
 * Holds the UI scope and the options cache; it declares no behaviour of its own.
 */
class PaymentOptionsController(
    val uiScope: CoroutineScope,
    val paymentOptionsCache: PaymentOptionsCache
)
