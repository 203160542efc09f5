// Stand-in for the Zenvoto SDK's request manager (the SDK can't be had) as TaskDispatcher kind 10 submits to it: the queued requests, each request's completion listener, and the task that flushes the queue.
package app.requests

import com.zenvoto.core.api.result.CompletionListener
import request.RequestModel

class RequestSubmitter(val flushTask: Runnable) {
    val pendingRequests = ArrayList<RequestModel>()
    val completionRegistry = CompletionRegistry()

    /** Keeps each request's listener until the request is done. */
    class CompletionRegistry {
        private val listeners = HashMap<RequestModel, CompletionListener?>()

        fun register(model: RequestModel, listener: CompletionListener?) {
            listeners[model] = listener
        }
    }
}
