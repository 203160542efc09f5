// Stand-in for the Zenvoto SDK's unboxed RequestMethod enum names (R8 turned the enum into an int; 1 is GET, which sends no body).
package d0

object EnumNames {
    @JvmStatic
    fun requestMethodName(method: Int): String = when (method) {
        1 -> "GET"
        2 -> "POST"
        3 -> "PUT"
        4 -> "DELETE"
        else -> throw IllegalArgumentException("Unknown request method: $method")
    }
}
