// Stand-in for the Zenvoto SDK's HTTP request model: method (1 = GET, see d0.EnumNames), headers and optional JSON payload.
package request

import java.net.URL

class RequestModel(
    val url: URL,
    val method: Int,
    val payload: Map<String, Any?>?,
    val headers: Map<String, String>
)
