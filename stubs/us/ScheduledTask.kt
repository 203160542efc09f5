// Stand-in for a library's cancellable scheduled job: its future and the flag set before it is cancelled.
package us

import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean

class ScheduledTask(val future: ScheduledFuture<*>) {
    val cancelled = AtomicBoolean(false)
}
