/*
 * Case-sensitive substring test: true for any "/thankyou" URL, or for an errorMessageCode URL
 * containing "/checkout" or "/cart".
 */
package app.deeplinking

object CallbackUrlMatcher {
    @JvmStatic
    fun isCheckoutOrThankYouUrl(callbackUrl: String): Boolean {
        return callbackUrl.contains("/thankyou") ||
            (callbackUrl.contains("errorMessageCode") && (callbackUrl.contains("/checkout") || callbackUrl.contains("/cart")))
    }
}
