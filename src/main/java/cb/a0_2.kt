/*
 * Holds three argument slots g, h and i, plus a changed mask f. When invoked with a composer, it
 * calls one of seven targets again, chosen by the variant in e, and casts the slots back to that
 * target's parameter types. The five-argument constructor lets the caller choose the variant. The
 * four-argument constructor fixes it at 5, which routes to p1_2.b. The changedFlags passed to
 * invoke is ignored; the stored mask f, with bit 0 set, is forwarded instead.
 */
package cb

import androidx.compose.foundation.layout.k1_2
import kotlin.jvm.internal.Lambda
import n3.j1_2
import n3.n1_2
import y1.n2_2
import y1.p1_2
import androidx.compose.ui.Modifier

/**
 * Restart body shared by several composables; [e] picks the composable that is called again
 * with the stored arguments.
 */
@Suppress("UNCHECKED_CAST")
class a0_2 : Lambda<Unit>, (androidx.compose.runtime.Composer, Int) -> Unit {
    /**
     * Any value outside 0–5 falls into the else branch, so e00.d_2.r also receives any unlisted
     * variant.
     */
    @JvmField val e: Int
    @JvmField val g: Any?
    @JvmField val h: Any?
    @JvmField val i: Any?
    @JvmField val f: Int

    /**
     * The parameter order differs from the field order: the first parameter, changed, ends up in f
     * and the second, variant, in e.
     */
    constructor(changed: Int, variant: Int, first: Any?, second: Any?, third: Any?) : super(2) {
        e = variant
        g = first
        h = second
        i = third
        f = changed
    }

    constructor(onAction: (() -> Any?)?, layoutArg: k1_2?, content: n2.c_2?, changed: Int) : super(2) {
        e = 5
        g = onAction
        h = layoutArg
        i = content
        f = changed
    }

    /**
     * Each branch's casts must match what the constructor stored for that variant, or the cast
     * fails with ClassCastException when invoked. A null slot passes any of these nullable casts.
     */
    override fun invoke(composer: androidx.compose.runtime.Composer, changedFlags: Int) {
        val variant = e
        when (variant) {
            0 -> {
                val modifier = h as Modifier?
                val contentScale = i as n3.k?
                val changed = f or 1
                // Variants 0 and 1 pass f or 1 straight through, so f = 4 becomes 5. Variants 2 to
                // 5 and the else branch also pass that value through b_2.C.
                q_2.a(g, modifier, contentScale, composer, changed)
            }
            1 -> pa.p_2.z(g as jx.c_2?, h as kx.e_2?, i as (() -> Any?)?, composer, f or 1)
            2 -> j1_2.b(
                g as n1_2?,
                h as Modifier?,
                i as ((Any?, Any?) -> Any?)?,
                composer,
                androidx.compose.runtime.b_2.C(f or 1)
            )
            3 -> androidx.compose.ui.viewinterop.a_2.a(
                g as ((Any?) -> Any?)?,
                h as Modifier?,
                i as ((Any?) -> Any?)?,
                composer,
                androidx.compose.runtime.b_2.C(f or 1)
            )
            4 -> a.a_2.b(
                g as (() -> Any?)?,
                h as r4.s_2?,
                i as n2.c_2?,
                composer,
                androidx.compose.runtime.b_2.C(f or 1)
            )
            5 -> p1_2.b(
                g as (() -> Any?)?,
                h as k1_2?,
                i as n2.c_2?,
                composer,
                androidx.compose.runtime.b_2.C(f or 1)
            )
            else -> e00.d_2.r(
                g as n2_2?,
                h as Modifier?,
                i as ((Any?, Any?, Any?) -> Any?)?,
                composer,
                androidx.compose.runtime.b_2.C(f or 1)
            )
        }
    }
}
