// Missing project class, written from its callers (ActivityMembersInjector case 9, PaymentActivity, PaymentFlowHandler): PaymentActivity's use case that launches a payment provider's app.
package app.payment

/**
 * The launch itself (an intent:// link parsed, any other as ACTION_VIEW) is done by
 * PaymentFlowHandler, which only checks that this use case was injected; the class has no members
 * of its own.
 */
class PaymentState
