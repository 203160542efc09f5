// Missing project value (ColorOptionItems, ColorElementPanel, SelectionIndicatorDraw): the mirror's accent for selection rings, spinners and the selection underline.
package app.seldaro.theme

import androidx.compose.ui.graphics.Color

val SeldaRoBackground = Color(0xFF1A1A1A)
