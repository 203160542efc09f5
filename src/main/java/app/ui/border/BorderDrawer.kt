/*
 * Draws the content, then, while visible is true, strokes the shape's outline around it, enlarged
 * so the stroke sits outside the content bounds. For strokeWidth 4 and inset 2 on 100 by 50
 * content, totalInset is 4, so the outline is sized 108 by 58 and drawn shifted by -4, -4. The
 * stroke is centred on that outline and spans -6 to -2, which leaves a 2-pixel gap from the
 * content.
 */
package app.ui.border

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class BorderDrawer(
    val shape: Shape,
    val inset: Float,
    val strokeWidth: Float,
    val visible: MutableState<Boolean>,
    val borderColor: Color
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        val borderColor = borderColor
        with(scope) {
            val contentParams = drawContext
            // The content is drawn first, so the border paints on top of it.
            drawContent()
            if (visible.value) {
                val width = contentParams.size.width
                val halfStrokeWidth = strokeWidth / 2.0f
                // Distance the outline is pushed outside the content bounds on every side
                val totalInset = halfStrokeWidth + inset
                val insetWidth = width + 2 * totalInset
                val insetHeight = contentParams.size.height + 2 * totalInset
                val size = contentParams.size.copy(insetWidth, insetHeight)
                val outline = shape.createOutline(size, layoutDirection, this)
                val t = -totalInset
                contentParams.transform.translate(t, t)
                try {
                    drawOutline(
                        outline,
                        borderColor,
                        style = Stroke(width = strokeWidth)
                    )
                } finally {
                    // Undoes the translation even if drawing throws, so later drawing in this
                    // scope is not offset.
                    contentParams.transform.translate(-t, -t)
                }
            }
        }
    }
}
