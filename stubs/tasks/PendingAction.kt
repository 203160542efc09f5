// Written from its one caller, com.getcapacitor.TaskDispatcher kind 16 (transport-runtime DefaultScheduler.schedule's lambda): kind 11, the
// critical section run under the scheduler's guard, persists the decorated event and schedules its upload (first attempt).
package tasks

import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.eventStore
import com.google.android.datatransport.runtime.scheduling.workScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard

class PendingAction(
    private val scheduler: DefaultScheduler,
    private val kind: Int,
    private val context: TransportContext,
    private val event: EventInternal
) : SynchronizationGuard.CriticalSection<Any?> {
    override fun execute(): Any? {
        scheduler.eventStore.persist(context, event)
        scheduler.workScheduler.schedule(context, 1)
        return null
    }
}
