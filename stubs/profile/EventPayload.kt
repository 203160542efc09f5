// Stand-in for the com.evtetra agent's beacon payload: the event's type, timing, session and profiles plus its parameters, written out as JSON.
package profile

import org.json.JSONObject

class EventPayload(
    val type: Int,
    val duration: Long,
    val apiKey: String,
    val sessionId: String,
    val startTime: Long,
    val appProfile: Any,
    val deviceProfile: Any,
    val sessionInfo: Map<String, String>,
    val userProfile: Map<String, String>,
) {
    val stringParams = LinkedHashMap<String, String>()
    val longParams = LinkedHashMap<String, Long>()
    val doubleParams = LinkedHashMap<String, Double>()
    private val attributes = LinkedHashMap<String, String>()
    private var advertisingId: String? = null

    fun setAdvertisingId(id: String) {
        advertisingId = id
    }

    fun putAttribute(key: String, value: String) {
        attributes[key] = value
    }

    override fun toString(): String = JSONObject().apply {
        put("type", type)
        put("duration", duration)
        put("apiKey", apiKey)
        put("sessionId", sessionId)
        put("startTime", startTime)
        put("app", JSONObject(appProfile.toString()))
        put("device", JSONObject(deviceProfile.toString()))
        put("session", JSONObject(sessionInfo as Map<*, *>))
        put("user", JSONObject(userProfile as Map<*, *>))
        put("advertisingId", advertisingId)
        put("attributes", JSONObject(attributes as Map<*, *>))
        put("strings", JSONObject(stringParams as Map<*, *>))
        put("longs", JSONObject(longParams as Map<*, *>))
        put("doubles", JSONObject(doubleParams as Map<*, *>))
    }.toString()

    companion object {
        /** Cuts the value to at most maxLength characters, logging when it had to. */
        fun truncate(maxLength: Int, value: String, label: String): String {
            if (value.length <= maxLength) return value
            logging.Logger2.warn("$label is longer than $maxLength characters and was truncated")
            return value.substring(0, maxLength)
        }
    }
}
