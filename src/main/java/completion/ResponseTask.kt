package completion

import app.common2.ResultHandler
import com.zenvoto.core.CoreCompletionHandler
import response.ResponseModel

/**
 * Hands a response to the completion handler that [owner] wraps (its secondary), on the thread
 * that runs this task: kind 0 reports an error, any other kind a success.
 */
class ResponseTask(
    private val owner: ResultHandler,
    private val id: String,
    private val response: ResponseModel,
    private val kind: Int
) : Runnable {
    override fun run() {
        val handler = owner.secondary as CoreCompletionHandler? ?: return
        when (kind) {
            0 -> handler.onError(id, response)
            else -> handler.onSuccess(id, response)
        }
    }
}
