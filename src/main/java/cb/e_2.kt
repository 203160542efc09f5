/*
 * Calls q_2.e again with the five stored arguments and the changed mask j with bit 0 set. The
 * changedFlags argument of invoke is ignored.
 */
package cb

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * Restart body that calls [q_2.e] again with the stored arguments.
 */
class e_2(
    @JvmField val e: Modifier?,
    @JvmField val f: Painter?,
    @JvmField val g: r2.e_2?,
    @JvmField val h: n3.k?,
    @JvmField val i: Float,
    @JvmField val j: Int
) : Lambda<Unit>(2), (androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.Composer, changedFlags: Int) {
        // Setting bit 0 turns, for example, j = 2 into 3.
        val changed = j or 1
        q_2.e(e, f, g, h, i, composer, changed)
    }
}
