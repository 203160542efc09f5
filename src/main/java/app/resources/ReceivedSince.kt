/*
 * Pairs a received type with its text as an immutable value compared by content.
 */
package app.resources

data class ReceivedSince(
    val type: ReceivedType,
    val text: String
)
