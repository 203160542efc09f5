// Stand-in for the private members of kotlinx.coroutines' LimitedDispatcher (kotlinx-coroutines-core 1.10.2) that app/dispatch3/DispatchRunnable kind 16 (a copy of its Worker.run) uses: the library's own synthetic accessors, by reflection.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package kotlinx.coroutines.internal

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlinx.coroutines.CoroutineDispatcher

private fun access(name: String, vararg args: Any?): Any? =
    LimitedDispatcher::class.java.declaredMethods.first { it.name == name }.also { it.isAccessible = true }.invoke(null, *args)

/** The next queued task, or null after this worker has been given back (obtainTaskOrDeallocateWorker). */
internal fun LimitedDispatcher.nextTask(): Runnable? = access("access\$obtainTaskOrDeallocateWorker", this) as Runnable?

/** The dispatcher the limited one runs its workers on (dispatcher). */
internal val LimitedDispatcher.delegate: CoroutineDispatcher
    get() = access("access\$getDispatcher\$p", this) as CoroutineDispatcher

/** The lock held while workers are allocated or given back (workerAllocationLock). */
internal val LimitedDispatcher.workerLock: Any
    get() = access("access\$getWorkerAllocationLock\$p", this)!!

/** The updater of the running-worker count (runningWorkers). */
@Suppress("UNCHECKED_CAST")
internal val RUNNING_WORKERS: AtomicIntegerFieldUpdater<LimitedDispatcher>
    get() = access("access\$getRunningWorkers\$volatile\$FU") as AtomicIntegerFieldUpdater<LimitedDispatcher>
