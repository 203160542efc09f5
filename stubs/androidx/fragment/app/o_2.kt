// Stand-in for an R8-merged Runnable lambda class (owner, kind); kind 9 is HandlerScheduledFuture's cancellation listener.
package androidx.fragment.app

import app.compat.MultiHolder
import executors.HandlerScheduledFuture

class o_2(private val owner: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            9 -> ((owner as MultiHolder).slotF as HandlerScheduledFuture).onCancelled()
            else -> throw UnsupportedOperationException("o_2 kind $kind")
        }
    }
}
