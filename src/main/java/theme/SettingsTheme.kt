// Missing project values, written from their caller (the settings screen, SettingsScreenKt): its colours, taken from the app palette, and its text styles on the app typography.
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.theme2.ColorPalette

/** The brand teal, for switches, menus and sheets. */
val PrimaryColor: Color = Color(ColorPalette.Color01.toULong())
val BackgroundColor: Color = Color(ColorPalette.Color13.toULong())
val PrimaryTextColor: Color = Color(ColorPalette.Color04.toULong())
val SecondaryTextColor: Color = Color(ColorPalette.Color17.toULong())
val DividerColor: Color = Color(ColorPalette.Color09.toULong())

/** Section titles, shown in upper case. */
val HeaderTextStyle: TextStyle = AppTypography.link.copy(fontSize = 14.sp, lineHeight = 20.sp, letterSpacing = 1.2.sp)
/** Row labels and values. */
val LabelTextStyle: TextStyle = AppTypography.body
/** Explanations under a row or section. */
val BodyTextStyle: TextStyle = AppTypography.body.copy(fontSize = 14.sp, lineHeight = 20.sp)
val CaptionTextStyle: TextStyle = AppTypography.caption
