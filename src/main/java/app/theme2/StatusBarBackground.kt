// Missing project value, written from its caller (StoreScreenContent): the strip behind the status bar above the scanner flow's white screens, white like them, so the dark status-bar icons stay readable.
package app.theme2

import androidx.compose.ui.graphics.Color

val StatusBarBackground: Color = Color(ColorPalette.Color13.toULong())
