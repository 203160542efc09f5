// Stand-in for the Zenvoto SDK's response handler (the SDK is not served), written from its one caller, com.getcapacitor.TaskDispatcher
// kind 9: each handler that accepts a response handles it before the request's completion is reported.
package response

interface ResponseHandler {
    fun shouldHandle(response: ResponseModel): Boolean

    fun handle(response: ResponseModel)
}
