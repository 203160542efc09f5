/*
 * Pairs a tab title with the products shown under that tab.
 */
package app.seldaro.products

import app.product3.ProductItem

internal data class ProductTab(
    val title: String,
    val products: List<ProductItem>,
)
