/*
 * Mutable record of a logged throwable; every field is optional and defaults to null.
 */
package app.log

data class RecordedThrowable(
    var id: Long? = null,
    var tag: String? = null,
    var date: Long? = null,
    var clazz: String? = null,
    var message: String? = null,
    var content: String? = null
)
