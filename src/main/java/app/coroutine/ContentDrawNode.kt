/*
 * Draws a filled shape behind the node's content, with the fill color held as packed Color bits in
 * packedOffset and Color.Unspecified meaning no fill. The RectangleShape object is painted with
 * drawRect directly. Any other shape is turned into an Outline by DispatchAction opcode 0, run
 * under observeReads, which leaves the outline in pendingPainter for m0 to take. That outline is
 * cached against the draw size, layout direction and shape. When state read while building it
 * changes, onObservedReadsChanged drops the cache and requests a redraw.
 */
package app.coroutine
import androidx.compose.ui.Modifier.Node
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.graphics.*
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.*

class ContentDrawNode : Node(), DrawModifierNode, ObserverModifierNode, SemanticsModifierNode {

    var painter: Shape? = null
    var packedOffset: Long = 0L

    var lastSize: Long = 0L
    var lastLayoutDirection: LayoutDirection? = null
    var cachedPainter: Outline? = null
    var lastPainter: Shape? = null

    override val shouldAutoInvalidate: Boolean = false

    override fun ContentDrawScope.draw() = m0(this)

    fun m0(drawScope: ContentDrawScope) {
        val canvas = drawScope.drawContext
        val p = painter
        // Identity check: only the RectangleShape object itself takes the drawRect path, and any
        // other shape, even a rectangular one, goes through an outline.
        if (p === RectangleShape) {
            if (Color(packedOffset.toULong()) != Color.Unspecified) {
                drawScope.drawRect(Color(packedOffset.toULong()))
            }
        } else {
            val drawnPainter = if (
                canvas.size.packedValue == lastSize &&
                drawScope.layoutDirection == lastLayoutDirection &&
                lastPainter == p
            ) {
                // Same size, layout direction and painter as last time: reuse the cached painter.
                cachedPainter!!
            } else {
                observeReads { DispatchAction(this, 0, drawScope).invoke() }
                pendingPainter.also {
                    this.pendingPainter = null
                }
            }

            cachedPainter = drawnPainter
            lastSize = canvas.size.packedValue
            lastLayoutDirection = drawScope.layoutDirection
            lastPainter = p
            drawnPainter!!

            // Nothing is drawn while packedOffset equals Color.Unspecified, but the content below is
            // always drawn.
            if (Color(packedOffset.toULong()) != Color.Unspecified) {
                drawScope.drawOutline(drawnPainter, Color(packedOffset.toULong()))
            }
        }
        // draw content
        drawScope.drawContent()
    }

    override fun SemanticsPropertyReceiver.applySemantics() = Unit

    override fun onObservedReadsChanged() {
        // packed NaN width and height
        lastSize = 9205357640488583168L
        // A null direction alone makes the next cache check in m0 fail, since a draw scope's
        // layout direction is never null.
        lastLayoutDirection = null
        cachedPainter = null
        lastPainter = null
        invalidateDraw()
    }

    // Painter computed inside the observed read in [m0], taken and cleared right after
    var pendingPainter: Outline? = null
}
