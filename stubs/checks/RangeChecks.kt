// Stand-in for androidx.collection's internal throwIndexOutOfBoundsException.
package checks

object RangeChecks {
    @JvmStatic
    fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
}
