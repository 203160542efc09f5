package app.coroutine
import androidx.compose.ui.Modifier.Node
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class ContentDrawNode : Node(), p3.p_2, p3.h1_2, p3.u1_2 {

    var painter: y2.m0_2? = null
    var packedOffset: Long = 0L

    var lastSize: Long = 0L
    var lastLayoutDirection: LayoutDirection? = null
    var cachedPainter: y2.h0_2? = null
    var lastPainter: y2.m0_2? = null

    override fun l(): Boolean = false

    override fun m0(drawScope: p3.j0_2) {
        val canvas = drawScope.a
        val p = painter
        // For this painter value, packedOffset is drawn directly without the painter cache.
        if (p === y2.h0_2.a) {
            if (!y2.p_2.c(packedOffset, y2.p_2.j_2)) {
                a3.d_2.r0(drawScope, packedOffset, 0L, 0L, 0.0f, null, null, 126)
            }
        } else {
            // The painter is recomputed only when size, layout direction or painter change.
            val drawnPainter = if (
                x2.d_2.a(canvas.h(), lastSize) &&
                drawScope.layoutDirection == lastLayoutDirection &&
                lastPainter == p
            ) {
                // Same size, layout direction and painter as last time: reuse the cached painter.
                cachedPainter!!
            } else {
                // The computation runs through DispatchAction opcode 0, which writes
                // pendingPainter. It is taken here and cleared so the field keeps no reference.
                p3.f_2.t(this, DispatchAction(this, 0, drawScope))
                pendingPainter.also {
                    this.pendingPainter = null
                }
            }

            cachedPainter = drawnPainter
            lastSize = canvas.h()
            lastLayoutDirection = drawScope.layoutDirection
            lastPainter = p
            // Throws if the recompute produced no painter.
            drawnPainter!!

            // Nothing is drawn while packedOffset equals y2.p_2.j_2, but the content below is
            // always drawn.
            if (!y2.p_2.c(packedOffset, y2.p_2.j_2)) {
                y2.h0_2.l(drawScope, drawnPainter, packedOffset, null, 60)
            }
        }
        // draw content
        drawScope.b()
    }

    override fun v0(config: SemanticsPropertyReceiver) = Unit

    /**
     * Drops every cached value so the next m0 misses the cache and recomputes the painter.
     */
    override fun k0() {
        // packed NaN width and height
        lastSize = 9205357640488583168L
        lastLayoutDirection = null
        cachedPainter = null
        lastPainter = null
        p3.f_2.m(this)
    }

    // Painter computed inside the observed read in [m0], taken and cleared right after
    var pendingPainter: y2.h0_2? = null
}
