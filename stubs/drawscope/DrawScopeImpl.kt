// Stand-in for Compose's CanvasDrawScope whose DrawParams are @PublishedApi internal: drawParams hands on to the real scope's public drawContext.
package drawscope

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class DrawScopeImpl(val scope: CanvasDrawScope = CanvasDrawScope()) {
    val drawParams: DrawParams = DrawParams()

    inner class DrawParams {
        var canvas: Canvas
            get() = scope.drawContext.canvas
            set(value) { scope.drawContext.canvas = value }
        var density: Density
            get() = scope.drawContext.density
            set(value) { scope.drawContext.density = value }
        var layoutDirection: LayoutDirection
            get() = scope.drawContext.layoutDirection
            set(value) { scope.drawContext.layoutDirection = value }
        /** The size packed as Compose packs it: width bits high, height bits low. */
        var size: Long
            get() {
                val s = scope.drawContext.size
                return (s.width.toRawBits().toLong() shl 32) or (s.height.toRawBits().toLong() and 0xFFFFFFFFL)
            }
            set(value) {
                scope.drawContext.size = Size(Float.fromBits((value shr 32).toInt()), Float.fromBits(value.toInt()))
            }
    }
}
