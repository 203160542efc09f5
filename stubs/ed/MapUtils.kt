// Stand-in for the Zenvoto SDK's payload helper: readies a request payload for org.json (null values kept as JSONObject.NULL, nested maps too).
package ed

import org.json.JSONObject

object MapUtils {
    @JvmStatic
    fun prepareForJson(map: Map<*, *>): Map<String, Any?> =
        map.entries.associate { (key, value) ->
            key.toString() to when (value) {
                null -> JSONObject.NULL
                is Map<*, *> -> prepareForJson(value)
                else -> value
            }
        }
}
