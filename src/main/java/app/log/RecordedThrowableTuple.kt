/*
 * The same fields as RecordedThrowable without content, all optional and null by default.
 */
package app.log

data class RecordedThrowableTuple(
    var id: Long? = null,
    var tag: String? = null,
    var date: Long? = null,
    var clazz: String? = null,
    var message: String? = null
)
