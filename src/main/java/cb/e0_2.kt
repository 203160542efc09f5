/*
 * Calls q_2.i again with the six stored arguments and the changed mask k with bit 0 set. The
 * changedFlags argument of invoke is ignored.
 */
package cb

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * Restart body that calls [q_2.i] again with the stored arguments.
 */
class e0_2(
    @JvmField val e: y_2?,
    @JvmField val f: Modifier?,
    @JvmField val g: Painter?,
    @JvmField val h: r2.e_2?,
    @JvmField val i: n3.k?,
    @JvmField val j: Float,
    @JvmField val k: Int
) : Lambda<Unit>(2), (androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.Composer, changedFlags: Int) {
        // Setting bit 0 turns, for example, k = 0 into 1.
        val changed = k or 1
        q_2.i(e, f, g, h, i, j, composer, changed)
    }
}
