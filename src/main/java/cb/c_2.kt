package cb

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.Placeable.PlacementScope
import coil.compose.AsyncImagePainter

/**
 * Variant 0 accepts a placement scope and does nothing, variant 1 returns its argument as a [AsyncImagePainter.State].
 */
class c_2(arity: Int, @JvmField val e: Int) : Lambda<Any?>(arity), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (e) {
            0 -> {
                // only checks the argument type
                p1 as PlacementScope?
                return Unit
            }
            else -> return p1 as AsyncImagePainter.State?
        }
    }

    companion object {
        /**
         * Shared instances of arity 1, one per variant, so callers need not allocate their own.
         */
        @JvmField val f = c_2(1, 0)
        @JvmField val g = c_2(1, 1)
    }
}
