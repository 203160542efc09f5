/*
 * Runs submitted commands one at a time on a wrapped executor. execute wraps each command, queues
 * it, and starts it only if nothing is active. scheduleNext takes the queue head, records it as
 * active and hands it to the executor. The lock guards both queue and active. For kind 0 the
 * TaskRunner wrapper calls scheduleNext after its command ends, which chains the queue.
 */
package app.dispatch6

import app.dispatch3.DispatchRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor private constructor(val kind: Int, val executor: Executor) : Executor {
    val queue = ArrayDeque<Runnable>()
    val lock = Any()
    /**
     * Null means nothing is running, so the next execute starts its command at once.
     */
    var active: Runnable? = null

    /**
     * Same as the primary constructor with the arguments swapped: executor first, kind second.
     */
    constructor(executor: Executor, kind: Int) : this(kind, executor)
    /**
     * A Executor always uses kind 2.
     */
    constructor(executor: Executor) : this(2, executor)

    /**
     * While a task is active, the new wrapper only waits in the queue for the running one to hand
     * over.
     */
    override fun execute(command: Runnable) {
        when (kind) {
            0 -> synchronized(lock) {
                queue.offer(TaskRunner(command, 0, this))
                if (active == null) {
                    scheduleNext()
                }
            }

            1 -> synchronized(lock) {
                queue.add(DispatchRunnable(this, 23, command))
                if (active == null) {
                    scheduleNext()
                }
            }

            else -> synchronized(lock) {
                queue.add(DispatchRunnable(this, 26, command))
                if (active == null) {
                    scheduleNext()
                }
            }
        }
    }

    fun scheduleNext() {
        when (kind) {
            0 -> synchronized(lock) {
                val poll = queue.poll()
                // active is set even when poll returns null, so an empty queue resets it and the
                // next execute restarts the chain.
                active = poll
                if (poll != null) {
                    executor.execute(poll)
                }
            }

            // Callers hold the lock for this kind.
            1 -> {
                val poll = queue.poll()
                active = poll
                if (poll != null) {
                    executor.execute(poll)
                }
            }

            else -> synchronized(lock) {
                val poll = queue.poll()
                active = poll
                if (poll != null) {
                    (executor as Executor).execute(poll)
                }
            }
        }
    }
}
