package app.dispatch

import app.common2.ResultHandler
import com.zenvoto.core.CoreCompletionHandler

/**
 * Task posted to a Handler. Kind 23 hands a request failure ([value] the exception, [id] the
 * request id) to the completion handler that [owner] wraps (its secondary).
 */
class HandlerTask(
    private val kind: Int,
    private val owner: ResultHandler,
    private val value: Any?,
    private val id: String
) : Runnable {
    override fun run() {
        when (kind) {
            23 -> (owner.secondary as CoreCompletionHandler?)?.onError(id, value as Exception)
        }
    }
}
