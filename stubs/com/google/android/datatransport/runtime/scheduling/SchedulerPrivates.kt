// Reflection stand-in for the private members of transport-runtime 3.3.0's DefaultScheduler (LOGGER, backendRegistry, guard, eventStore, workScheduler) that com.getcapacitor.TaskDispatcher's copy of its schedule lambda (kind 16) and tasks.PendingAction use.
package com.google.android.datatransport.runtime.scheduling

import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import java.util.logging.Logger

private fun field(name: String) = DefaultScheduler::class.java.getDeclaredField(name).apply { isAccessible = true }

object SchedulerPrivates {
    @JvmField
    val LOGGER: Logger = field("LOGGER").get(null) as Logger
}

val DefaultScheduler.backendRegistry: BackendRegistry get() = field("backendRegistry").get(this) as BackendRegistry

val DefaultScheduler.guard: SynchronizationGuard get() = field("guard").get(this) as SynchronizationGuard

val DefaultScheduler.eventStore: EventStore get() = field("eventStore").get(this) as EventStore

val DefaultScheduler.workScheduler: WorkScheduler get() = field("workScheduler").get(this) as WorkScheduler
