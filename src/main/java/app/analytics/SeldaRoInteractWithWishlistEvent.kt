package app.analytics

import app.datalayer.AnalyticsEvent

/**
 * The field order differs from the add-to-cart event: variantId comes before contentId.
 */
data class SeldaRoInteractWithWishlistEvent(
    val wishListInteraction: WishListInteraction,
    val variantId: String,
    val contentId: String
) : AnalyticsEvent
