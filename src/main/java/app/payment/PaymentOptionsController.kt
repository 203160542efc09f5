package app.payment

import ez.y_2

/**
 * Holds the UI scope and the options cache; it declares no behaviour of its own.
 */
class PaymentOptionsController(
    val uiScope: y_2,
    val paymentOptionsCache: PaymentOptionsCache
)
