// Stand-in for the Zenvoto SDK's completion handler proxy: hands each result on to the wrapped handler.
package app.common2

import app.common.EventBus
import com.zenvoto.core.CoreCompletionHandler
import com.zenvoto.core.database.repository.Repository
import com.zenvoto.core.worker.Worker
import response.ResponseModel

class CompletionHandlerProxy : CoreCompletionHandler {
    var worker: Worker? = null
    var requestRepository: Repository<*, *>? = null
    var concurrentHandlerHolder: EventBus? = null
    var completionHandler: CoreCompletionHandler? = null

    private fun post(block: () -> Unit) {
        val holder = concurrentHandlerHolder
        if (holder == null) block() else holder.coreHandler.post(block)
        worker?.unlock()
    }

    override fun onSuccess(id: String, responseModel: ResponseModel) = post { completionHandler?.onSuccess(id, responseModel) }

    override fun onError(id: String, responseModel: ResponseModel) = post { completionHandler?.onError(id, responseModel) }

    override fun onError(id: String, cause: Exception) = post { completionHandler?.onError(id, cause) }
}
