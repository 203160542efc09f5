/*
 * An immutable key that pairs a name with a kind and a handler; equality and hashing use all
 * three.
 */
package app.key

internal data class CompositeKey internal constructor(
    val name: String,
    val kind: KeyKind,
    val handler: KeyHandler
)
