/*
 * Pairs one product with a list of color options.
 */
package app.product3

data class ProductWithColors(
    val product: Product2,
    val colors: List<ColorOption>
)
