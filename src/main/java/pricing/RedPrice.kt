// Missing project function (Variant.displayPrice, VariantResponse.displayPrice): a red price applies only when it is strictly lower than the white price.
package pricing

import com.talsarex.base.product.Variant
import com.talsarex.beauty_mirror.data.api.model.VariantResponse

fun hasRedPrice(variant: Variant): Boolean = hasRedPrice(variant.redPrice, variant.whitePrice)

fun hasRedPrice(variant: VariantResponse): Boolean = hasRedPrice(variant.redPrice, variant.whitePrice)

private fun hasRedPrice(red: Double?, white: Double?): Boolean = red != null && white != null && red < white
