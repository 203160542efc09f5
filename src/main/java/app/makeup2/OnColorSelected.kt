/*
 * Holds one chosen ProductColor as a data class, so two selections compare equal by colour.
 */
package app.makeup2

import app.product3.ProductColor

data class OnColorSelected(val colorOption: ProductColor)
