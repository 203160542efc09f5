/*
 * Serializes requests through a mutex: each caller publishes a CurrentRequest holding its
 * continuation in observable state, then suspends until another party resumes it.
 */
package app.topbar

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class RequestGate {
    val mutex = Mutex()
    val currentRequest = androidx.compose.runtime.mutableStateOf<CurrentRequest?>(null)

    suspend fun load(
        text: String,
        text2: String? = null,
        mode: RequestMode
    ): Any? = loadExclusive(RequestInfo(text, text2, mode))

    suspend fun loadExclusive(request: RequestInfo): Any? {
        return mutex.withLock {
            try {
                // Publish the request and suspend until whoever handles it resumes the continuation.
                suspendCancellableCoroutine<Any?> { continuation ->
                    currentRequest.value = CurrentRequest(request, continuation)
                }
            } finally {
                // Runs on resume and on cancellation alike, clearing the state before the mutex is
                // released to the next caller.
                currentRequest.value = null
            }
        }
    }
}
