// Missing project values, written from their caller: NavigationComponents.showElementNavigation's default arrow colours.
package app.theme

import androidx.compose.ui.graphics.Color
import app.theme2.ColorPalette

/** Background of the previous/next element arrows: the app's white screen background. */
val NavigationArrowBackground = Color(ColorPalette.Color13.toULong())

/** Tint of the arrow icons: black on the white background. */
val NavigationArrowTint = Color(ColorPalette.Color12.toULong())
