package app.product3

import com.talsarex.beauty_mirror.data.api.model.Availability
import app.locale.Country
import com.talsarex.seldaro.model.article.seldaro.look.MakeUpProductCategory as Category2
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
