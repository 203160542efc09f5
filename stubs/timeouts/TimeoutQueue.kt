// Stand-in for Okio's private AsyncTimeout watchdog queue (head, condition, idle timeouts, a node's next and
// timeoutAt), as b_2.l, a copy of AsyncTimeout.awaitTimeout, reads it: a view on the real okio.AsyncTimeout by reflection.
package timeouts

import java.util.concurrent.locks.Condition
import okio.AsyncTimeout

/** One node of Okio's timeout queue; reads and writes go to the wrapped AsyncTimeout. */
class TimeoutQueue(val timeout: AsyncTimeout) {
    var next: TimeoutQueue?
        get() = (field("next").get(timeout) as AsyncTimeout?)?.let(::TimeoutQueue)
        set(value) = field("next").set(timeout, value?.timeout)

    /** The System.nanoTime() at which this node times out. */
    val deadline: Long
        get() = field("timeoutAt").getLong(timeout)

    companion object {
        val head: TimeoutQueue?
            get() = (field("head").get(null) as AsyncTimeout?)?.let(::TimeoutQueue)
        val condition: Condition
            get() = field("condition").get(null) as Condition
        val idleTimeoutMillis: Long
            get() = field("IDLE_TIMEOUT_MILLIS").getLong(null)
        val idleTimeoutNanos: Long
            get() = field("IDLE_TIMEOUT_NANOS").getLong(null)

        private fun field(name: String) =
            AsyncTimeout::class.java.getDeclaredField(name).apply { isAccessible = true }
    }
}
