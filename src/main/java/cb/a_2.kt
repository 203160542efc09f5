/*
 * Holds six argument slots and two ints. On invoke it calls q_2.c, q_2.b or g2_2.c again, chosen
 * by e, and casts the slots j, f, g, k, l and m back to each target's types. The two constructors
 * fill the ints in different roles. The slot constructor stores its mode in h and the changed mask
 * in i. The nine-argument constructor stores changed in h and a defaults mask in i. Each invoke
 * branch reads h and i in the roles its constructor gave them, so a change to one side needs the
 * matching change on the other.
 */
package cb

import androidx.compose.foundation.layout.b2_2
import kotlin.jvm.internal.Lambda
import y1.g2_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * Restart body shared by several composables; [e] picks the composable that is called again
 * with the stored arguments.
 */
@Suppress("UNCHECKED_CAST")
class a_2 : Lambda<Unit>, (androidx.compose.runtime.Composer, Int) -> Unit {
    @JvmField val e: Int
    @JvmField val h: Int
    @JvmField val j: Any?
    @JvmField val f: Any?
    @JvmField val g: Any?
    @JvmField val k: Any?
    @JvmField val l: Any?
    @JvmField val m: Any?
    @JvmField val i: Int

    /**
     * Always sets e to 2, so instances built here always reach the else branch and g2_2.c.
     */
    constructor(
        slotMode: Int,
        firstSlot: ((Any?, Any?) -> Any?)?,
        body: n2.c_2?,
        overlay: n2.c_2?,
        secondSlot: ((Any?, Any?) -> Any?)?,
        layoutArg: b2_2?,
        thirdSlot: ((Any?, Any?) -> Any?)?,
        changed: Int
    ) : super(2) {
        e = 2
        h = slotMode
        j = firstSlot
        f = body
        g = overlay
        k = secondSlot
        l = layoutArg
        m = thirdSlot
        i = changed
    }

    /**
     * Only variants 0 and 1 have branches that fit these arguments. Any other value would send
     * them into the g2_2.c casts.
     */
    constructor(
        first: Any?,
        loader: bb.h_2?,
        modifier: Modifier?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        changed: Int,
        defaults: Int,
        variant: Int
    ) : super(2) {
        e = variant
        j = first
        f = loader
        g = modifier
        k = second
        l = third
        m = fourth
        h = changed
        i = defaults
    }

    override fun invoke(composer: androidx.compose.runtime.Composer, changedFlags: Int) {
        when (e) {
            // Only the changed mask h gets bit 0 set, so 6 becomes 7. The defaults mask i is
            // forwarded unchanged.
            0 -> q_2.c(
                j as mb.h_2?,
                f as bb.h_2?,
                g as Modifier?,
                k as Painter?,
                l as Painter?,
                m as Painter?,
                composer,
                h or 1,
                i
            )
            1 -> {
                val loader = f as bb.h_2?
                val modifier = g as Modifier?
                val firstTransform = k as ((Any?) -> Any?)?
                val secondTransform = l as ((Any?) -> Any?)?
                val contentScale = m as n3.k?
                val changed = h or 1
                val defaults = i
                // This branch passes j uncast as the first argument, while branch 0 casts it to
                // mb.h_2.
                q_2.b(j, loader, modifier, firstTransform, secondTransform, contentScale, composer, changed, defaults)
            }
            else -> {
                val firstSlot = j as ((Any?, Any?) -> Any?)?
                val body = f as n2.c_2?
                val overlay = g as n2.c_2?
                val secondSlot = k as ((Any?, Any?) -> Any?)?
                val layoutArg = l as b2_2?
                val thirdSlot = m as ((Any?, Any?) -> Any?)?
                val changed = androidx.compose.runtime.b_2.C(i or 1)
                // Here the roles swap: h is the slot mode passed first, and i is the changed mask
                // that gets bit 0 set and goes through b_2.C.
                g2_2.c(h, firstSlot, body, overlay, secondSlot, layoutArg, thirdSlot, composer, changed)
            }
        }
    }
}
