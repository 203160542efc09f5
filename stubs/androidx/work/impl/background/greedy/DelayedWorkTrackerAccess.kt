// Stand-in for the package-private field of WorkManager's DelayedWorkTracker (work-runtime 2.9.1) that app/dispatch3/DispatchRunnable kind 22 (a copy of its delayed-schedule lambda) reads: direct access from the same package.
package androidx.work.impl.background.greedy

import androidx.work.impl.Scheduler

/** The scheduler the delayed work is handed to once due (mImmediateScheduler). */
val DelayedWorkTracker.scheduler: Scheduler
    get() = mImmediateScheduler
