/*
 * Runnable that calls the owner's completion handler, if one is set: onError when kind is 0,
 * onSuccess for any other kind.
 */
package completion

import app.common2.CoreHolder
import response.EventResult

class CompletionRunnable(
    private val owner: CoreHolder,
    private val message: String?,
    private val result: EventResult,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            // message!! throws if message is null while a handler is set.
            0 -> owner.completionHandler?.onError(message!!, result)
            else -> owner.completionHandler?.onSuccess(message!!, result)
        }
    }
}
