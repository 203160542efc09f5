/*
 * Holds a product's price values as strings, together with sale, own-brand and marketplace flags.
 */
package app.product3

/**
 * Equality and hashing cover all nine fields, since only toString is overridden, while the printed
 * form adds an oldPriceLabel entry that no property backs.
 */
data public class ProductPrice(
        val oldPrice: String,
        val isOnSale: Boolean,
        val price: String,
        val lowestPrice: String,
        val discountPercent: String,
        val size: String,
        val sizeAndBasePrice: String,
        val isOwnBrand: Boolean,
        val isFromMarketplace: Boolean
) {
    // The old price label is always empty.
    override fun toString(): String =
        "ProductPrice(oldPriceLabel=, oldPrice=$oldPrice, isOnSale=$isOnSale, price=$price, " +
            "lowestPrice=$lowestPrice, discountPercent=$discountPercent, size=$size, " +
            "sizeAndBasePrice=$sizeAndBasePrice, isOwnBrand=$isOwnBrand, isFromMarketplace=$isFromMarketplace)"
}
