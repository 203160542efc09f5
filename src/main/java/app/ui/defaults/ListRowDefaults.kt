// Missing project defaults, written from their one caller (DialogComposables.Sample): ListRow's colours, built from a palette colour (ColorPalette's ARGB longs).
package app.ui.defaults

import androidx.compose.ui.graphics.Color

class ListRowColors(val accentColor: Color, val contentColor: Color, val secondaryColor: Color)

object ListRowDefaults {
    /** Black text, grey subtitles and dividers, and [accentColor] for the selected row. */
    fun colors(accentColor: Long): ListRowColors = ListRowColors(Color(accentColor.toULong()), Color.Black, Color.Gray)
}
