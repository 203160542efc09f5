/*
 * Ties a variant id to the color value and title of a ColorOption.
 */
package app.product3

public data class ProductColor(
        val variantId: String,
        override val color: Int,
        override val title: String
) : ColorOption
