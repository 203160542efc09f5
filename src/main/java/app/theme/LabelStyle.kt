// Missing project values, written from their caller (app/scanner4/ScannerScreens.kt): the text style of the scanner's labels and the colour of its buttons' shadow.
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/** Labels over the camera preview ("enter manually", the distance hint): medium weight, 14 sp. */
val LabelStyle = AppTypography.link.copy(fontSize = 14.sp, lineHeight = 20.sp)

/** A soft black shadow (25 % alpha) that keeps the white buttons readable on any camera image. */
val ShadowColor = Color(0x40000000)
