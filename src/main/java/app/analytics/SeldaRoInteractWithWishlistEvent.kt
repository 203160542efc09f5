/*
 * Immutable analytics event pairing a wishlist interaction with the variant and content ids it
 * concerns.
 */
package app.analytics

import app.datalayer.AnalyticsEvent

data class SeldaRoInteractWithWishlistEvent(
    @JvmField val wishListInteraction: WishListInteraction,
    @JvmField val variantId: String,
    @JvmField val contentId: String
) : AnalyticsEvent
