// Stand-in for the com.zenvoto SDK's WorkManager-backed beacon sink (the SDK can't be had): the pending flush request,
// the WorkManager that runs it and the enqueue call that ae.SuspendTask kind 8 waits on.
package gw

import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkRequest

class f_2(private val workManager: WorkManager, private val pending: () -> WorkRequest?) {
    /** The flush request, or null when no beacon waits. */
    fun d(): WorkRequest? = pending()

    fun c(): WorkManager = workManager

    companion object {
        @JvmStatic
        fun a(sink: f_2, workManager: WorkManager, request: WorkRequest): Operation = workManager.enqueue(request)
    }
}
