// Stand-in for R8's enum switch map: the index a switch over an enum (or an index already) reads.
package camera

object MessageFormatter {
    fun ordinal(value: Any?): Int = when (value) {
        is Enum<*> -> value.ordinal
        is Int -> value
        else -> -1
    }
}
