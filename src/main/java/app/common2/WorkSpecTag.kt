/*
 * Holds an immutable pairing of a tag string with a work spec identifier.
 */
package app.common2

class WorkSpecTag(
    val tag: String,
    val workSpecId: String
)
