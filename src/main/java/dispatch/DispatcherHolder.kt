// Missing project class, written from its one caller (ServiceFactory binding 143 builds it on the CoroutineExceptionHandler key, with
// kind 1, the shape of a coroutine exception handler): logs an exception that a coroutine in its context did not catch.
package dispatch

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DispatcherHolder(key: CoroutineContext.Key<*>, val kind: Int) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("DispatcherHolder", "Uncaught exception in coroutine", exception)
    }
}
