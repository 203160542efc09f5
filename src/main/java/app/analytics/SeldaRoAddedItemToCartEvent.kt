/*
 * Immutable analytics event recording a cart addition by content id, variant id and position.
 */
package app.analytics

import app.datalayer.AnalyticsEvent

data class SeldaRoAddedItemToCartEvent(
    @JvmField val contentId: String,
    @JvmField val variantId: String,
    @JvmField val position: String
) : AnalyticsEvent
