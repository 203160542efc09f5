/*
 * Holds one line of product text with the color and style to draw it in.
 */
package app.seldaro.products

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

data class ProductInfoLine(
    val color: Color,
    val style: TextStyle,
    val text: String,
)
