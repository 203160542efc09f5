/*
 * Describes one color with its product count and code, compared by value.
 */
package app.product3

public data class CategoryColor(
        val color: Int,
        val numberOfProducts: Int,
        val code: String) {
}
