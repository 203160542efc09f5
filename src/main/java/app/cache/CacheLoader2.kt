/*
 * Produces a DispatchConsumer while holding the shared mutex, so concurrent load calls on the same
 * lock run one at a time.
 */
package app.cache

import app.dispatch.CacheDispatcher
import app.flow.CacheTask
import app.flow.CoroutineTask
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

class CacheLoader2(val cache: CacheSource, val dispatcher: CacheDispatcher, val lock: Mutex) {

    suspend fun load(): DispatchConsumer {

        return lock.withLock {
            // The coroutine context is left as is; the CoroutineTask wrapping this loader does the
            // work, and a result that is not a DispatchConsumer fails the cast.
            withContext(EmptyCoroutineContext, CoroutineTask(CacheTask(this@CacheLoader2, 9), null, 5)) as DispatchConsumer
        }
    }
}
