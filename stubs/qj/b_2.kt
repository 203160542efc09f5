// Stand-in for an SDK's service start block (obfuscated qj.b_2; the SDK can't be had): runs the service's work
// in the scope that ae.SuspendTask kind 22 launches it in.
package qj

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import wh.d_2

class b_2(private val service: d_2.Service, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.work()
    }
}
