// Stand-in for the Zenvoto SDK's HTTP response: status code, message and body.
package response

import java.net.HttpCookie
import request.RequestModel

class ResponseModel(val statusCode: Int, val message: String?, val body: String?) {
    var headers: Map<String, String> = emptyMap()
    var cookies: Map<String, HttpCookie> = emptyMap()
    var timestamp: Long = 0L
    var requestModel: RequestModel? = null

    /** The full response as the SDK's connection reader builds it (ResultHandler.readResponse). */
    constructor(
        statusCode: Int,
        message: String?,
        headers: Map<String, String>,
        cookies: Map<String, HttpCookie>,
        body: String?,
        timestamp: Long,
        requestModel: RequestModel?
    ) : this(statusCode, message, body) {
        this.headers = headers
        this.cookies = cookies
        this.timestamp = timestamp
        this.requestModel = requestModel
    }
}
