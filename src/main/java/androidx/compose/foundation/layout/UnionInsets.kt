/*
 * Combines two insets so that each of the four values is the larger of the two underlying values,
 * computed again on every call rather than stored. Equality and hashing use the pair in order.
 */
package androidx.compose.foundation.layout

import units.LayoutDir
import units.ScreenDensity

/** Insets that take, on each side, the larger of two insets. */
class UnionInsets(val first: WindowInsets, val second: WindowInsets) :
    WindowInsets {
    /**
     * Example: if first returns 8 and second returns 12 for the same density and direction, this
     * returns 12.
     */
    override fun a(density: ScreenDensity, layoutDirection: LayoutDir): Int =
        maxOf(first.a(density, layoutDirection), second.a(density, layoutDirection))

    override fun b(density: ScreenDensity): Int =
        maxOf(first.b(density), second.b(density))

    override fun c(density: ScreenDensity, layoutDirection: LayoutDir): Int =
        maxOf(first.c(density, layoutDirection), second.c(density, layoutDirection))

    override fun d(density: ScreenDensity): Int = maxOf(first.d(density), second.d(density))

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnionInsets) return false
        return other.first == first && other.second == second
    }

    /**
     * Swapping first and second usually changes this sum, which matches equals, since equals also
     * compares in order.
     */
    override fun hashCode(): Int = first.hashCode() + second.hashCode() * 31

    override fun toString(): String = "($first ∪ $second)"
}
