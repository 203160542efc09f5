package app.products

import android.graphics.Color
import app.product3.Product2
import app.product3.ProductColor
import com.talsarex.beauty_mirror.data.api.model.ProductResponse

/**
 * Maps a backend product to the mirror's product model; only variants with an RGB colour become
 * its shades.
 */
fun ProductResponse.toProductUiModel(): Product2 = Product2(
    id ?: "", brand, brandId, line, name, productType, category,
    variantResponses.mapNotNull { variant ->
        variant.color?.let { rgb -> ProductColor(variant.id, Color.rgb(rgb.red, rgb.green, rgb.blue), variant.name) }
    }
)
