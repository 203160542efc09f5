/*
 * Calls q_2.g again with the five stored arguments. The changed mask j is forwarded with bit 0 set
 * and the defaults mask k unchanged; the changedFlags argument of invoke is not used.
 */
package cb

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.Modifier

/**
 * Restart body that calls [q_2.g] again with the stored arguments.
 */
class d0_2(
    @JvmField val e: mb.h_2?,
    @JvmField val f: bb.h_2?,
    @JvmField val g: Modifier?,
    @JvmField val h: ((Any?) -> Any?)?,
    @JvmField val i: n2.c_2?,
    @JvmField val j: Int,
    @JvmField val k: Int
) : Lambda<Unit>(2), (androidx.compose.runtime.Composer, Int) -> Unit {

    override fun invoke(composer: androidx.compose.runtime.Composer, changedFlags: Int) {
        // Setting bit 0 turns, for example, j = 6 into 7.
        val changed = j or 1
        val defaults = k
        q_2.g(e, f, g, h, i, composer, changed, defaults)
    }
}
