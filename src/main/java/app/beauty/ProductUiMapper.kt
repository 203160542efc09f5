/*
 * Converts a Product2, plus one of its variants, into a ProductItem for display. The variant
 * override is used when given; otherwise the product's first variant is used, which throws if the
 * list is empty. Prices, discount, packaging text and unit price all come from that variant, using
 * a currency symbol resolved from its code. The country from AppPreferences picks the formatter
 * through formatPrice. The isFromPreviousLook flag passes through as isApplied, and isOnWishlist
 * is always false.
 */
package app.beauty

import com.talsarex.beauty_mirror.data.api.model.VariantResponse
import pricing.hasRedPrice
import app.common.fromValue
import app.locale.Country
import com.talsarex.beauty_mirror.data.api.model.Availability
import app.product3.PriceDisplayRule
import app.product3.Product2
import app.product3.ProductItem
import app.product3.ProductPrice
import app.preferences2.AppPreferences
import androidx.compose.ui.graphics.Color
import java.util.Currency
import kotlin.math.roundToInt

class ProductUiMapper(private val appPreferences: AppPreferences) {

    fun mapProduct(
        product: Product2,
        isFromPreviousLook: Boolean,
        variantOverride: VariantResponse?
    ): ProductItem {
        // 1. Variant selection
        val variant = variantOverride ?: product.variantResponses.first()
        // The user's country is read once per call and chooses between the Hungarian and the
        // decimal formatter for every price below.
        val userCountry = appPreferences.appLocale.country

        // 2. Price formatting
        val currencySymbol = variant.currency?.takeUnless { it.isBlank() }?.let {
            // An unknown currency code makes getInstance throw. runCatching turns that into null,
            // so the symbol falls back to an empty string, the same as for a null or blank code.
            runCatching { Currency.getInstance(it).symbol }.getOrNull()
        } ?: ""

        val isDiscounted = hasRedPrice(variant)
        val redPrice = variant.redPrice
        val whitePrice = variant.whitePrice

        // The crossed-out price is filled only for discounted variants; for others it stays empty.
        val originalPrice = if (isDiscounted) {
            formatPrice(whitePrice, currencySymbol, userCountry)
        } else ""

        val price = formatPrice(
            if (isDiscounted) redPrice else whitePrice,
            currencySymbol,
            userCountry
        )

        val lowestPrice = formatPrice(
            variant.lowestPrice30Days,
            currencySymbol,
            userCountry
        )

        // The discount is the percentage off the white price, rounded. For example, red 7.5 and
        // white 10.0 give 100 - 75 = 25, shown as "-25 %". If either price is null, no percentage
        // is shown.
        val discount = if (isDiscounted && redPrice != null && whitePrice != null) {
            "-${(100 - redPrice * 100 / whitePrice).roundToInt()} %"
        } else ""

        // 3. Packaging & Unit Price
        val volume = variant.size
        val basePrice = variant.basePrice
        val baseSize = variant.baseSize

        val volumeInfo = volume ?: ""

        // Without a volume, the text is empty. With volume, base price and base size (for example
        // "50 ml", 20.0 and "100 ml"), it reads "50 ml / formatted 20.0 / 100 ml". If either base
        // value is missing, only the volume is shown.
        val packagingText = if (volume == null) ""
        else {
            if (basePrice != null && baseSize != null) {
                val baseUnitPriceText = formatPrice(basePrice, currencySymbol, userCountry)
                "$volume / $baseUnitPriceText / $baseSize"
            } else volume
        }

        // 4. Price info
        val hasOwnBrandBadge = product.brandId == "b9834"
        val isVisible = variant.fromMarketplace
        // isOwnBrand is true only when brandId exactly equals the id checked above;
        // isFromMarketplace copies the variant's fromMarketplace flag.
        val priceInfo = ProductPrice(
            oldPrice = originalPrice,
            isOnSale = isDiscounted,
            price = price,
            lowestPrice = lowestPrice,
            discountPercent = discount,
            size = volumeInfo,
            sizeAndBasePrice = packagingText,
            isOwnBrand = hasOwnBrandBadge,
            isFromMarketplace = isVisible
        )

        // 5. Map Final Data
        // Name of the first finish, with its first letter title-cased
        val formattedFinish = variant.finishFilterResponses.firstOrNull()?.name?.replaceFirstChar { it.titlecase() } ?: ""

        // Both articleNumber and productId carry the variant id. The base price display needs the same three
        // values that put the unit price in the packaging text. Missing availability becomes
        // UNAVAILABLE, and the product's category code wins over the variant's product type.
        return ProductItem(
            productId = variant.id,
            articleNumber = variant.id,
            productImageUrl = variant.imageUrl,
            brandName = product.brand ?: "",
            productName = variant.name,
            productLine = product.line ?: "",
            productCategory = formattedFinish,
            productPrice = priceInfo,
            priceDisplayRule = PriceDisplayRule(
                Color.Unspecified.value.toLong(),
                basePrice != null && baseSize != null && volume != null,
            ),
            availability = variant.availability ?: Availability.UNAVAILABLE,
            isApplied = isFromPreviousLook,
            isOnWishlist = false,
            country = userCountry,
            makeupCategory = (product.categoryCode ?: variant.makeUpProductType)?.let { fromValue(it) },
            selverelRenderData = variant.selverelRenderData
        )
    }

    companion object {
        // Hungarian prices use the HUF formatter, all others the decimal one
        private fun formatPrice(price: Double?, currencySymbol: String, country: Country): String {
            // A null price returns an empty string, so missing red, lowest or base prices leave
            // their fields blank instead of failing.
            if (price == null) return ""
            return when (country) {
                Country.HUNGARY -> PriceFormatters.hufFormatter.format(price, currencySymbol)
                else -> PriceFormatters.decimalFormatter.format(price, currencySymbol)
            }
        }
    }
}
