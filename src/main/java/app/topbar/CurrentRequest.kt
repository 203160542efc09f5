package app.topbar

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** The request RequestGate publishes; answering it resumes the waiting load call with the given result. */
class CurrentRequest(val request: RequestInfo, private val continuation: CancellableContinuation<Any?>) {
    fun answer(result: Any?) {
        if (continuation.isActive) continuation.resume(result)
    }
}
