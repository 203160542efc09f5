// Stand-in for the Zenvoto SDK's REST client (the SDK is not served), written from its one caller, com.getcapacitor.TaskDispatcher
// kinds 8/9 (the send and result tasks): the handler that results are posted to and the response handlers that see each response.
package rest

import android.os.Handler
import response.ResponseHandler

class RequestDispatcher(@JvmField val uiHandler: Handler, @JvmField val responseHandlers: Handlers) {
    class Handlers(@JvmField val handlers: List<ResponseHandler>)
}
