// Missing project class, written from its caller convertQuestionsSuspend (app/shared/util/SharedUtils.kt): the level of one concern's score.
package app.skin2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.theme2.ColorPalette

/** [color] is the level's ARGB colour (red, orange, green from the app palette); [barChartValue] the filled part of the result bar. */
enum class ScoreLevel(val color: Int, val barChartValue: Float) {
    POOR(Color(ColorPalette.Color06.toULong()).toArgb(), 1f / 3f),
    MEDIUM(Color(ColorPalette.Color23.toULong()).toArgb(), 2f / 3f),
    GOOD(Color(ColorPalette.Color01.toULong()).toArgb(), 1f),
}
