// Stand-in for the Zenvoto SDK's response parser: the body as a JSON object, or the body text when it is not one.
package results

import org.json.JSONObject
import response.ResponseModel

object ResponseParser {
    class Parsed(val value: Any?)

    fun parse(responseModel: ResponseModel): Parsed {
        val body = responseModel.body ?: return Parsed(null)
        return Parsed(runCatching { JSONObject(body) }.getOrElse { body })
    }
}
