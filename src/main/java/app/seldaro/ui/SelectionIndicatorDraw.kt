package app.seldaro.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.seldaro.theme.SeldaRoBackground

/** Draws a 1dp line 6px below the bottom edge when [summarySize] is set. */
class SelectionIndicatorDraw(val summarySize: Boolean) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        if (summarySize) {
            val strokeWidth = with(drawScope) { 1.dp.toPx() }
            // The 6 is pixels, not dp, so the gap does not scale with density. For example, height
            // 40px and stroke 3px give 40 − 1.5 + 6 = 44.5px.
            val lineY = drawScope.size.height - strokeWidth / 2 + 6
            drawScope.drawLine(SeldaRoBackground, Offset(0f, lineY), Offset(drawScope.size.width, lineY), strokeWidth)
        }
    }
}
