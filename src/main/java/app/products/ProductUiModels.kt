package app.products

import app.product3.Product2
import com.talsarex.beauty_mirror.data.api.model.ProductResponse

/**
 * Maps a backend product to the mirror's product model; its variants stay as the backend sent
 * them, so ProductUiMapper can later build a ProductItem from any of them.
 */
fun ProductResponse.toProductUiModel(): Product2 = Product2(
    id ?: "", brand, brandId, line, name, productType, categoryCode, variantResponses
)
