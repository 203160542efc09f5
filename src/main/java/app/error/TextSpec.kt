package app.error

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

/**
 * Holds a string resource id with its text style, its alignment (centered by default) and its
 * color.
 */
data class TextSpec(val resId: Int, val style: TextStyle, val align: TextAlign = TextAlign.Center, val color: Color = Color.Unspecified)
