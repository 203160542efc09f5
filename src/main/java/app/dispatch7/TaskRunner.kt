/*
 * A single Runnable that branches on kind to one of six jobs, casting the untyped target to the
 * type that branch needs. The jobs are: delivering a Lottie query result to its success or failure
 * listeners, stepping an auto-scroll animation frame by frame, resetting a composition host's
 * state, draining a task queue as a worker loop, refreshing a bound view once it is attached, and
 * force-releasing a wake lock on timeout. A target of the wrong type for its kind fails with
 * ClassCastException.
 */
package app.dispatch7

import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import app.binding.AttachableView
import app.binding.CleanupReference
import app.host.CompositionHost
import app.scroll.AutoScroller
import app.util.WarningLog
import app.utils2.Utils
import app.wakelock.WakeLockHolder
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level
import model.TaskQueue

/**
 * kind 0 is a query result, 1 auto-scroll, 2 composition host, 3 task queue, 4 attached refresh,
 * and any other value the wake lock.
 */
class TaskRunner(val target: Any, val kind: Int) : Runnable {
    private fun refreshWhenAttached() {
        // The lock is taken on this runner, not on the target, while the pending flag is cleared.
        synchronized(this) {
            (target as AttachableView).updatePending = false
        }
        // Drains every reference queued so far, running cleanup only for CleanupReference entries.
        var queue = AttachableView.referenceQueue.poll()
        while (queue != null) {
            if (queue is CleanupReference) {
                queue.cleanup()
            }
            queue = AttachableView.referenceQueue.poll()
        }
        val view = (target as AttachableView).root
        if (!view.isAttachedToWindow) {
            // Removing before adding keeps the shared reattach listener registered at most once,
            // however often this runs while detached.
            view.removeOnAttachStateChangeListener(AttachableView.reattachListener)
            view.addOnAttachStateChangeListener(AttachableView.reattachListener)
        } else {
            (target as AttachableView).executePending()
        }
    }

    override fun run() {
        when (kind) {
            0 -> {
                val query = target as Query
                val lottieResult = query.result
                // A query without a result does nothing. A null value means failure, and the
                // exception goes to the failure listeners.
                if (lottieResult != null) {
                    val value = lottieResult.value
                    if (value != null) {
                        synchronized(query) {
                            // Listeners are iterated over a copy, so a callback that adds or
                            // removes listeners does not disturb the loop.
                            val copy = ArrayList(query.successListeners)
                            val iterator = copy.iterator()
                            while (iterator.hasNext()) {
                                (iterator.next() as DispatchAction).onResult(value)
                            }
                        }
                    } else {
                        val error = lottieResult.exception
                        synchronized(query) {
                            val copy2 = ArrayList(query.failureListeners)
                            if (copy2.isEmpty()) {
                                // With no failure listener, the error is only logged, through
                                // warnOnce.
                                WarningLog.warnOnce(
                                    "Lottie encountered an error but no failure listener was added:",
                                    error
                                )
                            } else {
                                val iterator2 = copy2.iterator()
                                while (iterator2.hasNext()) {
                                    (iterator2.next() as DispatchAction).onResult(error)
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                val autoScroller = target as AutoScroller
                val targetView = autoScroller.targetView
                val autoScrolleranimator = autoScroller.scroller
                // Once animating is false, the frame loop stops because nothing posts this runner
                // again.
                if (!autoScroller.animating) {
                    return
                }
                if (autoScroller.needsReset) {
                    autoScroller.needsReset = false
                    val currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis()
                    autoScrolleranimator.startTime = currentAnimationTimeMillis
                    // A stopTime of -1 marks the animation as not stopping, which keeps the check
                    // below true until a stop time is set.
                    autoScrolleranimator.stopTime = -1L
                    autoScrolleranimator.deltaTime = currentAnimationTimeMillis
                    autoScrolleranimator.stopValue = 0.5f
                }
                // Frames continue while no stop time is set, or until rampDownDuration has passed
                // after it.
                if (autoScrolleranimator.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= autoScrolleranimator.stopTime + autoScrolleranimator.rampDownDuration) {
                    if (!autoScroller.shouldAnimate()) {
                        autoScroller.animating = false
                        return
                    }
                    if (autoScroller.needsCancel) {
                        autoScroller.needsCancel = false
                        // Cancels the touch gesture the target is currently handling
                        val uptimeMillis = SystemClock.uptimeMillis()
                        // Action 3 is MotionEvent.ACTION_CANCEL.
                        val obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0)
                        targetView.onTouchEvent(obtain)
                        obtain.recycle()
                    }
                    // deltaTime is set by the reset above. If it is still zero, no start time
                    // exists to measure elapsed time from.
                    if (autoScrolleranimator.deltaTime == 0L) {
                        throw RuntimeException("Cannot compute scroll delta before calling start()")
                    }
                    val currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis()
                    val value = autoScrolleranimator.valueAt(currentAnimationTimeMillis2)
                    val elapsed = currentAnimationTimeMillis2 - autoScrolleranimator.deltaTime
                    autoScrolleranimator.deltaTime = currentAnimationTimeMillis2
                    // The factor 4v(1−v) peaks at 1 when v is 0.5 and is 0 at v 0 or 1. With
                    // elapsed 16 ms, v 0.5 and velocity 2, the list scrolls by 32.
                    autoScroller.listView.scrollListBy(
                        (elapsed * (value * (-4.0f) * value + value * 4.0f) * autoScrolleranimator.velocity).toInt()
                    )
                    // Reposts this same runner for the next animation frame.
                    targetView.postOnAnimation(this)
                } else {
                    autoScroller.animating = false
                }
            }

            2 -> (target as CompositionHost).setState(0)
            3 -> {
                val target2 = target as TaskQueue
                while (true) {
                    // The queue lock is held only while taking the next task, not while the task
                    // runs. A null task ends the worker.
                    val task = synchronized(target2) {
                        target2.awaitNext()
                    }
                    if (task == null) {
                        break
                    }
                    val executor = task.parent!!
                    val isLoggable = TaskQueue.logger.isLoggable(Level.FINE)
                    var startNs: Long = -1
                    // Timing is measured only when FINE logging is enabled, so startNs stays -1
                    // otherwise.
                    if (isLoggable) {
                        startNs = System.nanoTime()
                        Utils.logFine(task, executor, "starting")
                    }
                    try {
                        TaskQueue.runTask(target2, task)
                    } catch (throwable: Throwable) {
                        try {
                            (target2.backend.executor as ThreadPoolExecutor).execute(this)
                            throw throwable
                        } finally {
                            if (isLoggable) {
                                Utils.logFine(
                                    task, executor, "failed a run in " + Utils.formatDuration(
                                        System.nanoTime() - startNs
                                    )
                                )
                            }
                        }
                    }
                    if (isLoggable) {
                        Utils.logFine(
                            task, executor, "finished run in " + Utils.formatDuration(
                                System.nanoTime() - startNs
                            )
                        )
                    }
                }
            }

            4 -> {
                refreshWhenAttached()
            }

            else -> {
                val wakeLockHolder = target as WakeLockHolder
                // All checks and the release happen under the holder's lock.
                synchronized(wakeLockHolder.lock) {
                    if (wakeLockHolder.isHeld()) {
                        Log.e(
                            "WakeLock", "${wakeLockHolder.tag} ** IS FORCE-RELEASED ON TIMEOUT **"
                        )
                        wakeLockHolder.clearPending()
                        if (wakeLockHolder.isHeld()) {
                            // Forcing the count to 1 means the single release() below starts from
                            // one, whatever count was recorded before.
                            wakeLockHolder.count = 1
                            wakeLockHolder.release()
                        }
                    }
                }
            }
        }
    }
}
