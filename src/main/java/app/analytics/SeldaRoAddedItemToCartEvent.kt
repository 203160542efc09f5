package app.analytics

import app.datalayer.AnalyticsEvent

/**
 * Every field is a non-null String, including position.
 */
data class SeldaRoAddedItemToCartEvent(
    val contentId: String,
    val variantId: String,
    val position: String
) : AnalyticsEvent
