/*
 * a() casts the value held in b.a to k and returns a.N0 for it and c.
 */
package androidx.compose.foundation.lazy.layout

class n_2(
    @JvmField val a: o_2,
    @JvmField val b: kotlin.jvm.internal.y_2,
    @JvmField val c: Int
) : n3.e_2 {
    override fun a(): Boolean {
        val scroller = b.a as k
        return this.a.N0(scroller, c)
    }
}
