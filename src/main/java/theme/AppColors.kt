// Missing project values, written from their caller (Utils.visibleFocusBorder): the app colours it reads, from the app palette.
package theme

import androidx.compose.ui.graphics.Color
import app.theme2.ColorPalette

object AppColors {
    /** The border drawn around the focused element: black, as the app bar's focus border. */
    val focusBorder: Color = Color(ColorPalette.Color12.toULong())
}
