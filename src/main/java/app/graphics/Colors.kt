// Missing project value, written from its one reader (ScreenLambdas kind 24, a 1dp bottom border line): the border colour.
// Its value is not in the tree; it takes the palette's divider grey, which kind 23 draws the same line with.
package app.graphics

import androidx.compose.ui.graphics.Color
import app.theme2.ColorPalette

object Colors {
    val Border: Color = Color(ColorPalette.Color09.toULong())
}
