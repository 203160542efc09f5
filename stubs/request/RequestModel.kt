// Stand-in for the Zenvoto SDK's HTTP request model: method (1 = GET, see d0.EnumNames), headers and optional JSON payload;
// each request gets its own id and the time it was made (read by the request log entry).
package request

import java.net.URL
import java.util.UUID

class RequestModel(
    val url: URL,
    val method: Int,
    val payload: Map<String, Any?>?,
    val headers: Map<String, String>
) {
    val id: String = UUID.randomUUID().toString()

    val timestamp: Long = System.currentTimeMillis()
}
