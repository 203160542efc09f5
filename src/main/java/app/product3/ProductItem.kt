package app.product3

import app.factory.Availability
import app.locale.Country
import kotlinx.serialization.json.JsonElement

/**
 * Only makeupCategory and selverelRenderData may be null. isApplied and isOnWishlist count in
 * equality, so toggling either makes items unequal.
 */
data class ProductItem(
        val productId: String,
        val articleNumber: String,
        val productImageUrl: String,
        val brandName: String,
        val productName: String,
        val productLine: String,
        val productCategory: String,
        val productPrice: ProductPrice,
        val priceDisplayRule: PriceDisplayRule,
        val availability: Availability,
        val isApplied: Boolean,
        val isOnWishlist: Boolean,
        val country: Country,
        val makeupCategory: Category2?,
        val selverelRenderData: JsonElement?
)
