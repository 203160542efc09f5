/*
 * Wraps a display name, and its string form reads FinishFilter, not FinishFilter2.
 */
package app.product3

data class FinishFilter2(val displayName: String) {
    override fun toString(): String = "FinishFilter(displayName=$displayName)"
}
