/*
 * Routes a Drawable's callbacks to one of two owners chosen by kind. Kind 0 forwards invalidate,
 * schedule and unschedule to the matching self methods of a ForwardingDrawable. Any other kind
 * treats the owner as a PainterState. For that owner, invalidation bumps a counter and refreshes
 * the stored intrinsic size, and runnables are posted to or removed from the lazily created main
 * Handler.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.compose.runtime.MutableState
import app.drawable.painter.PainterHandlers
import app.drawable.painter.PainterState
import app.geometry.PackedSize
import app.geometry.SizePacking

class DrawableCallbackAdapter(
    val owner: Any?,
    val kind: Int,
) : Drawable.Callback {
    override fun invalidateDrawable(drawable: Drawable) {
        when (kind) {
            0 -> {
                (owner as ForwardingDrawable).invalidateSelf()
            }
            else -> {
                val state = owner as PainterState
                val version: MutableState<Any?> = state.invalidateTick
                // Each invalidation stores a new counter value, so readers of invalidateTick see
                // every redraw request as a state change.
                version.setValue((version.getValue() as Number).toInt() + 1)
                val wrapped = state.drawable
                // loads the shared handler holder
                PainterHandlers.mainHandler
                // 9205357640488583168L packs two NaN floats, i.e. an unspecified size
                val size: Long = if (wrapped.intrinsicWidth >= 0 && wrapped.intrinsicHeight >= 0) SizePacking.pack(wrapped.intrinsicWidth, wrapped.intrinsicHeight) else 9205357640488583168L
                state.intrinsicSize.setValue(PackedSize(size))
            }
        }
    }

    override fun scheduleDrawable(drawable: Drawable, runnable: Runnable, l: Long) {
        when (kind) {
            0 -> {
                (owner as ForwardingDrawable).scheduleSelf(runnable, l)
            }
            else -> {
                ((PainterHandlers.mainHandler as Lazy<*>).value as Handler).postAtTime(runnable, l)
            }
        }
    }

    override fun unscheduleDrawable(drawable: Drawable, runnable: Runnable) {
        when (kind) {
            0 -> {
                (owner as ForwardingDrawable).unscheduleSelf(runnable)
            }
            else -> {
                ((PainterHandlers.mainHandler as Lazy<*>).value as Handler).removeCallbacks(runnable)
            }
        }
    }
}
