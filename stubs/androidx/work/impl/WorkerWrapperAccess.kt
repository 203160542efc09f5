// Stand-in for the package-private fields of WorkManager's WorkerWrapper (work-runtime 2.9.1) that the R8-merged copies of its runWorker lambdas (app/dispatch6/TaskRunner kind 18, app/dispatch3/DispatchRunnable kind 21) read: direct access from the same package.
package androidx.work.impl

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

/** The future of the worker's result (mWorkerResultFuture). */
val WorkerWrapper.resultFuture: SettableFuture<ListenableWorker.Result>
    get() = mWorkerResultFuture

/** The worker being run (mWorker). */
val WorkerWrapper.worker: ListenableWorker
    get() = mWorker
