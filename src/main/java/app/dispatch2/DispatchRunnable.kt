/*
 * Runs one of many unrelated jobs, chosen by an integer type code fixed at construction. The two
 * slots, hint and data, carry the objects that job needs, and their roles differ from code to
 * code. Task-continuation and listener codes move a task's outcome into a result source or a
 * listener. Work-runner codes finish background work or update its foreground details. Other codes
 * forward to push, notification, sign-in, typeface, WebView bridge, location and IPC objects. Code
 * 15 makes the instance a sequential-executor worker: hint must be the SequentialExecutor whose
 * queue and state it shares, and data is overwritten with the task currently running.
 */
package app.dispatch2

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.location.Geocoder
import android.location.Location
import android.util.Log

import androidx.work.Worker
import androidx.work.impl.utils.futures.a_2
import androidx.work.impl.utils.futures.j

import account.AccountAccessor
import account.AccountAccessorProxy
import account.Checks

import async.AsyncDispatcher

import bridge.EngineHolder

import client.ApiClient

import com.zenvoto.mobileengage.push.PushInternal
import com.forter.mobile.fortersdk.c_2
import com.forter.mobile.fortersdk.h0_2
import com.forter.mobile.fortersdk.k0_2
import com.forter.mobile.fortersdk.o0_2
import com.forter.mobile.fortersdk.o_2
import com.forter.mobile.fortersdk.r_2
import com.forter.mobile.fortersdk.w_2
import com.forter.mobile.fortersdk.z0_2
import com.google.android.gms.cloudmessaging.zzt
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task

import constraints.ConstraintTracking

import fonts.TypefaceRequest

import foreground.ForegroundWorkRunnable

import holders.ListenerHolder

import ids.SpecIds

import ipc.IpcConnection
import ipc.IpcRequest

import java.io.IOException
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.logging.Level

import kotlinx.coroutines.CancellableContinuation

import listeners.NotificationInformationListenerProvider

import logentries.CrashLog

import logging.Logger

import model.FieldFilter
import model.StateUpdate

import notification.NotificationInformation

import org.apache.cordova.NativeToJsMessageQueue.OnlineEventsBridgeMode
import org.apache.cordova.engine.SystemWebViewEngine

import sequential.SequentialExecutor

import signin.SignInCoordinator

import signinresult.SignInResponse

import tasks.CompleteListener
import tasks.ContinuationRunner
import tasks.ListenerRegistration
import tasks.SuccessListener
import tasks.TaskResultSource

import tracking.ForegroundDispatcher

import typeface.TypefaceCallback

import updates.UpdateListener

import work.ForegroundDetails
import work.WorkLogger
import work.WorkResult
import work.WorkRunner

/**
 * Runnable whose work is chosen by [type]; each branch casts [hint] and [data]
 * to the objects that branch needs.
 */
class DispatchRunnable(
    @JvmField val hint: Any?,
    @JvmField val type: Int,
    @JvmField var data: Any?
) : Runnable {

    /** Same as the primary constructor, with the two objects given in the opposite order. */
    constructor(data: Any?, type: Int, hint: Any?, swapped: Boolean) : this(hint, type, data)

    /**
     * Push variant for type 13: the message id goes into hint and the push object into data, which
     * is how that branch casts them. A null id is passed through unchanged.
     */
    constructor(pushInternal: PushInternal, messageId: String?) : this(messageId, 13, pushInternal)

    /**
     * Notification variant for type 12. The information may be null and is handed to the listener
     * as is.
     */
    constructor(
        notificationInformationListenerProvider: NotificationInformationListenerProvider,
        information: NotificationInformation?
    ) : this(information, 12, notificationInformationListenerProvider)

    /**
     * Activity-start variant for type 0, with the context in hint and the intent in data.
     */
    constructor(context: Context, intent: Intent?) : this(context, 0, intent)

    /**
     * Sequential-executor worker for type 15. data starts null and later holds the task currently
     * running, which toString reports.
     */
    constructor(executor: SequentialExecutor?) : this(executor, 15, null)

    /**
     * Each branch casts hint and data to its own classes. A mismatched pair therefore raises
     * ClassCastException at that cast, unless a surrounding catch takes it, as in types 0 and 17.
     */
    override fun run() {
        when (type) {
            0 -> {
                val intent = data as Intent?
                try {
                    val ctx = hint as Context
                    // Any exception from starting the activity is caught, so a failed start never
                    // reaches the calling thread. It is recorded instead as a crash log with the
                    // intent and exception keyed by name, tagged with the caller's method name.
                    ctx.startActivity(intent)
                } catch (e: Exception) {
                    val tag = SystemUtils.getCallerMethodName()
                    val map = mapOf(
                        "intent" to intent,
                        "exception" to e
                    )
                    Logger.log(CrashLog(DispatchRunnable::class.java, tag, map, null))
                }
            }
            1 -> {
                val runner = hint as ContinuationRunner
                val source = runner.resultSource
                val task = data as Task<*>
                // When task.i() returns true, the continuation is never invoked and the source is
                // only canceled.
                if (task.i()) {
                    source.setCanceled()
                } else {
                    val result = try {
                        // The continuation's return value becomes the source's result. The return
                        // statements in the catch blocks keep setResult from running after a
                        // failure.
                        runner.continuation.then(task)
                    } catch (e: RuntimeExecutionException) {
                        // A RuntimeExecutionException is unwrapped, so the source fails with the
                        // underlying exception when that cause is an Exception. When the cause is
                        // an Error or absent, the wrapper itself is used.
                        val cause = e.cause
                        if (cause is Exception) {
                            source.setException(cause)
                        } else {
                            source.setException(e)
                        }
                        return
                    } catch (e: Exception) {
                        source.setException(e)
                        return
                    }
                    source.setResult(result)
                }
            }
            2 -> {
                val registration = hint as ListenerRegistration
                // The listener is read and called while holding the registration's lock, so code
                // synchronized on the same lock cannot run in between.
                synchronized(registration.lock) {
                    val listener = registration.listener as CompleteListener
                    val task = data as Task<*>
                    listener.onComplete(task)
                }
            }
            3 -> {
                val registration = hint as ListenerRegistration
                synchronized(registration.lock) {
                    val listener = registration.listener as SuccessListener
                    val task = data as Task<*>
                    // The value from task.g() is passed to the listener unchanged, under the same
                    // lock pattern as type 2.
                    val result = task.g()
                    listener.onSuccess(result)
                }
            }
            4 -> {
                val callable = hint as Callable<*>
                val taskSource = data as TaskResultSource
                try {
                    // Every outcome settles the source exactly once: the value on success, the
                    // exception for an Exception, and any other Throwable wrapped in a
                    // RuntimeException, so setException always receives an Exception.
                    val result = callable.call()
                    taskSource.setResult(result)
                } catch (e: Exception) {
                    taskSource.setException(e)
                } catch (e: Throwable) {
                    taskSource.setException(RuntimeException(e))
                }
            }
            5 -> {
                val wrapper = hint as o_2
                val response = data as r_2
                // Forwards the pair to the static o_2.b with no further handling.
                o_2.b(wrapper, response)
            }
            6 -> {
                val client = hint as w_2
                val event = data as z0_2
                // The event is forwarded only when w_2.g(client) returns true; otherwise it is
                // dropped.
                if (w_2.g(client)) {
                    val sdk = c_2.r
                    sdk.c(event)
                }
            }
            7 -> {
                val client = hint as w_2
                val email = data as String
                // Same gate as type 6. The string is passed to c_2.r.d with a null second
                // argument.
                if (w_2.g(client)) {
                    c_2.r.d(email, null)
                }
            }
            8 -> {
                // A fresh o0_2 is built on each run, and its field a collects the values. The
                // local name data shadows the class property within this branch.
                val provider = o0_2()
                val ctx = hint as Context
                val location = data as Location?
                val data = provider.a
                try {
                    // When a policy is returned and h0_2.M rejects its rule, the branch returns at
                    // once, which also skips the w_2.d.h call at the end. A null policy does not
                    // stop processing.
                    val policy = h0_2.s("app/location")
                    val desired = FieldFilter(policy)
                    if (policy != null && !h0_2.M(policy.rule as String)) {
                        return
                    }
                    try {
                        // With a null location nothing is added and provider.b is not called, but
                        // w_2.d.h still runs.
                        if (location != null) {
                            // Each key is written only if the filter allows that exact name, so
                            // the filter decides which fields appear.
                            if (desired.isAllowed("longitude")) {
                                data.put("longitude", location.longitude.toString())
                            }
                            if (desired.isAllowed("latitude")) {
                                data.put("latitude", location.latitude.toString())
                            }
                            var street: String? = null
                            var house: String? = null
                            var city: String? = null
                            var country: String? = null
                            var zip: String? = null
                            // Geocoding runs only when allowed. An empty result or a null first
                            // entry is turned into an IOException, so every geocoding failure
                            // lands in the same catch.
                            if (desired.isAllowed("geocodeing")) {
                                try {
                                    val geocoder = Geocoder(ctx, Locale.getDefault())
                                    // At most one address is requested, and only the first entry
                                    // is read.
                                    val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 1)
                                    if (k0_2.r(addresses)) {
                                        throw IOException()
                                    }
                                    val address = addresses[0] ?: throw IOException()
                                    city = address.locality
                                    country = address.countryName
                                    zip = address.postalCode
                                    street = address.thoroughfare
                                    house = address.subThoroughfare
                                } catch (e: IOException) {
                                    // Address fields stay null when geocoding is unavailable.
                                }
                            }
                            if (desired.isAllowed("isMocked")) {
                                // If reading the mock flag throws, the literal FAILURE is stored
                                // instead, so this key is still present whenever it is allowed.
                                val value = try {
                                    location.isFromMockProvider.toString()
                                } catch (t: Throwable) {
                                    "FAILURE"
                                }
                                data.put("isMocked", value)
                            }
                            if (desired.isAllowed("city")) {
                                // Allowed address keys are written even when geocoding was skipped
                                // or failed; their values are then null.
                                data.put("city", city)
                            }
                            if (desired.isAllowed("country")) {
                                data.put("country", country)
                            }
                            if (desired.isAllowed("zipcode")) {
                                data.put("zipcode", zip)
                            }
                            if (desired.isAllowed("additionalInfo")) {
                                // Street and house are joined with a bar using the English locale.
                                // For example, Main St and 12 give Main St|12, and a skipped
                                // geocode gives null|null.
                                data.put("additionalInfo", String.format(Locale.ENGLISH, "%s|%s", street, house))
                            }
                            // The provider receives the filter only after all fields are
                            // collected.
                            provider.b(ctx, desired)
                        }
                    } catch (t: Throwable) {
                        // Failures while collecting fields are logged here and do not prevent the
                        // w_2.d.h call below.
                        w_2.d.e("ForterClient::onLocationChanged() failed with exception: ${t.toString()}")
                    }
                } catch (t: Throwable) {
                    // This outer catch covers the policy lookup and the filter construction.
                    w_2.d.f("Failed generating event app/location", t.toString())
                }
                // Runs after both catches, so the provider is handed over on every path except the
                // early policy return.
                w_2.d.h(provider)
            }
            9 -> {
                val holder = hint as ListenerHolder
                val wrapper = holder.listener as UpdateListener
                val intent = data as StateUpdate
                // Delivers the update to whichever listener the holder currently has.
                wrapper.onUpdate(intent)
            }
            10 -> {
                val packet = data as IpcConnection
                val tracker = hint as IpcRequest
                val id = tracker.requestId
                // Locking the connection makes the lookup, removal, failure and stopIfIdle call
                // one step relative to other code locked on it. If no request with this id is
                // pending, nothing happens.
                synchronized(packet) {
                    val pending = packet.pendingRequests.get(id) as IpcRequest?
                    if (pending != null) {
                        Log.w("MessengerIpcClient", "Timing out request: $id")
                        packet.pendingRequests.remove(id)
                        // The request is removed from the map before it is failed, so the map no
                        // longer holds it when fail runs.
                        val err = zzt("Timed out waiting for response", null)
                        pending.fail(err)
                        packet.stopIfIdle()
                    }
                }
            }
            11 -> {
                val client = hint as CancellableContinuation
                val request = data as AsyncDispatcher
                val heap = Unit
                // Resumes the continuation with Unit through the given dispatcher.
                client.resumeOn(request, heap)
            }
            12 -> {
                val packet = data as NotificationInformationListenerProvider
                val listener = packet.notificationInformationListener
                // The listener is optional; when it is null, the information is discarded.
                listener?.onNotificationInformationReceived(hint as NotificationInformation?)
            }
            13 -> {
                val core = data as PushInternal
                // The id may be null and is passed through with a null second argument.
                val msgId = hint as String?
                core.trackMessageOpen(msgId, null)
            }
            14 -> {
                val cb = hint as SignInCoordinator
                val response = data as SignInResponse
                val err = response.connectionResult
                // There are three outcomes. An outer failure reports err. A failure inside the
                // resolve-account result reports that result. Otherwise the accessor and scopes
                // are stored. Each path disconnects the sign-in client exactly once.
                if (err.e == 0) {
                    val ok = response.resolveAccountResult
                    // The resolve-account result is required once the outer result passes.
                    Checks.checkNotNull(ok)
                    val data = ok.connectionResult
                    if (data.e != 0) {
                        val msg = data.toString()
                        val trace = Exception()
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: $msg", trace)
                        // This path disconnects and returns here, so the disconnect at the end of
                        // the branch is not reached a second time.
                        cb.connection.onSignInFailed(data)
                        cb.signInClient.disconnect()
                        return
                    } else {
                        val holder = cb.connection
                        val iface = ok.accountAccessorBinder
                        val accessor = if (iface == null) null else {
                            // A binder in the same process yields its local AccountAccessor
                            // directly; any other binder is wrapped in a proxy.
                            val local = iface.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor")
                            if (local is AccountAccessor) local else AccountAccessorProxy(iface)
                        }
                        val scopes = cb.requestedScopes
                        // Both the accessor and the requested scopes must be present. They are
                        // stored on the connection even when it is not yet connected, and the
                        // remote service is requested only when it is connected.
                        if (accessor != null && scopes != null) {
                            holder.accountAccessor = accessor
                            holder.scopes = scopes
                            if (holder.connected) {
                                (holder.apiClient as ApiClient).getRemoteService(accessor, scopes)
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", Exception())
                            // A missing accessor or missing scopes is reported as a failure with a
                            // newly built ConnectionResult.
                            holder.onSignInFailed(ConnectionResult(4))
                        }
                    }
                } else {
                    // On an outer failure, the original connection result is reported unchanged.
                    cb.connection.onSignInFailed(err)
                }
                cb.signInClient.disconnect()
            }
            15 -> {
                try {
                    // An Error escaping the drain resets the executor's state to 1, which toString
                    // shows as IDLE, under the queue lock, and is then rethrown. RuntimeExceptions
                    // from tasks never reach here, because the drain catches them.
                    drainSequentialQueue()
                } catch (e: Error) {
                    val worker = hint as SequentialExecutor
                    synchronized(worker.queue) { worker.workerRunningState = 1 }
                    throw e
                }
            }
            16 -> {
                val holder = data as TypefaceRequest
                val target = hint as Typeface
                // The callback is optional; with none, the typeface is dropped.
                val container = holder.callback as TypefaceCallback?
                container?.onTypefaceReady(target)
            }
            17 -> {
                try {
                    // This branch always fails: both the cast and the throw raise an exception,
                    // and whichever comes first is passed to holder.i. That includes a
                    // ClassCastException when hint is not a Worker.
                    hint as Worker
                    throw IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`")
                } catch (t: Throwable) {
                    val holder = data as j<*>
                    holder.i(t)
                }
            }
            18 -> {
                val msg = data as org.apache.cordova.h0_2
                // Only a non-null value from msg.e() is evaluated as JavaScript, with no result
                // callback.
                msg.e()?.let {
                    val engine = hint as org.apache.cordova.NativeToJsMessageQueue.EvalBridgeMode
                    val engineRef = engine.a
                    engineRef.evaluateJavascript(it, null)
                }
            }
            19 -> {
                val net = data as org.apache.cordova.h0_2
                // Nothing changes unless net.b is non-empty. Then the flag c is cleared, and the
                // WebView, if present, gets its network state from mode.b.
                if (net.b.isNotEmpty()) {
                    val mode = hint as OnlineEventsBridgeMode
                    mode.c = false
                    val engine = (mode.a as EngineHolder).engine as SystemWebViewEngine
                    val webview = engine.a
                    webview?.setNetworkAvailable(mode.b)
                }
            }
            20 -> {
                val raw = data as String
                val runner = hint as WorkRunner
                val msg = runner.spec
                try {
                    // Blocks until the worker's future completes. A null result is logged as a
                    // failure, and runner.result is left unchanged.
                    val output = runner.resultFuture.get() as WorkResult?
                    if (output == null) {
                        WorkLogger.get().error(WorkRunner.TAG, "${msg.workerName} returned a null result. Treating it as a failure.")
                    } else {
                        WorkLogger.get().debug(WorkRunner.TAG, "${msg.workerName} returned a $output.")
                        runner.result = output
                    }
                } catch (e: CancellationException) {
                    val logger = WorkLogger.get()
                    // 4 is the info level.
                    if (logger.level <= 4) {
                        Log.i(WorkRunner.TAG, "$raw was cancelled", e)
                    }
                } catch (e: InterruptedException) {
                    // Interruption and execution failures are logged the same way, and neither
                    // sets a result.
                    WorkLogger.get().error(WorkRunner.TAG, "$raw failed because it threw an exception/error", e)
                } catch (e: ExecutionException) {
                    WorkLogger.get().error(WorkRunner.TAG, "$raw failed because it threw an exception/error", e)
                } finally {
                    // finishWork runs on every path once the try is entered, including
                    // cancellation and failure.
                    runner.finishWork()
                }
            }
            21 -> restoreCachedEntry()
            else -> {
                // Every type without its own branch lands here, so hint and data must be a
                // ForegroundWorkRunnable and its future.
                val external = hint as ForegroundWorkRunnable
                val future = data as j<*>
                // When the runnable's own future holds an a_2 in field a, the update is skipped
                // entirely.
                if (external.future.a is a_2) {
                    return
                }
                try {
                    // A null ForegroundDetails is turned into an exception, so it follows the same
                    // path as a failed get: both end in external.future.i.
                    val info = future.get() as ForegroundDetails?
                    if (info == null) {
                        val msg = "Worker was marked important (${external.spec.workerName}) but did not provide ForegroundInfo"
                        throw IllegalStateException(msg)
                    }
                    val log = WorkLogger.get()
                    val tag = ForegroundWorkRunnable.TAG
                    val msg = "Updating notification for ${external.spec.workerName}"
                    log.debug(tag, msg)
                    val wrapper = external.future
                    val notifier = external.updater
                    val ctx = external.context
                    val uuid = external.worker.parameters.id
                    // A new future is created for the update task. It is passed to the runnable's
                    // future through j after the task has been submitted to the task executor.
                    val worker = j<Any>()
                    notifier.taskExecutor.execute(UpdateForegroundTask(notifier, worker, uuid, info, ctx))
                    wrapper.j(worker)
                } catch (t: Throwable) {
                    // Any failure, including the missing-info exception above, is handed to the
                    // runnable's future.
                    external.future.i(t)
                }
            }
        }
    }

    /** Starts constraint tracking for the running work whose id is [data], if it has constraints. */
    private fun restoreCachedEntry() {
        // Nothing is tracked when the processor has no runner for the id, or when the runner's
        // spec has no constraints.
        val job = hint as ForegroundDispatcher
        val owner = job.workContext.processor
        val key = data as String
        val guard = owner.lock
        // The spec is read under the processor's lock, but tracking starts after that lock is
        // released, so the two locks are never held together.
        val cached = synchronized(guard) {
            owner.getRunner(key)?.spec
        }
        if (cached != null && cached.hasConstraints()) {
            // Both maps are keyed by the same generation id and updated under job.lock, so the
            // tracked spec and its listening job are added together.
            synchronized(job.lock) {
                job.trackedSpecs.put(SpecIds.generationId(cached), cached)
                val deadline = ConstraintTracking.listen(job.constraintsTracker, cached, job.taskExecutor.dispatcher, job)
                job.trackingJobs.put(SpecIds.generationId(cached), deadline)
            }
        }
    }

    /** Marks the executor as running once, then runs queued tasks until the queue is empty. */
    fun drainSequentialQueue() {
        // hasSetRunning limits the RUNNING claim and the run-count increment to the first pass.
        // wasInterrupted gathers the interrupt flags cleared before each task.
        var hasSetRunning = false
        var wasInterrupted = false
        try {
            while (true) {
                val guard = hint as SequentialExecutor
                val queue = guard.queue
                val task = synchronized(queue) {
                    if (!hasSetRunning) {
                        // If the state is already 4, shown as RUNNING, this worker takes no task
                        // and exits without changing the state.
                        if (guard.workerRunningState == 4) {
                            return@synchronized null
                        }
                        // Counts each time a worker takes over the queue.
                        guard.workerRunCount++
                        guard.workerRunningState = 4
                        hasSetRunning = true
                    }
                    val next = queue.poll() as Runnable?
                    data = next
                    // An empty queue sets the state back to 1 (IDLE) inside the same lock, so code
                    // that checks the state under this lock after the poll sees IDLE.
                    if (next == null) {
                        guard.workerRunningState = 1
                    }
                    next
                }
                if (task == null) break
                // Thread.interrupted clears the flag, so each task starts uninterrupted. The
                // accumulated flag is restored once the loop ends.
                wasInterrupted = wasInterrupted or Thread.interrupted()
                try {
                    task.run()
                } catch (e: RuntimeException) {
                    // A RuntimeException from one task is logged, and the loop moves on to the
                    // next task. Other Throwables end the loop.
                    SequentialExecutor.log.log(Level.SEVERE, "Exception while executing runnable $task", e)
                } finally {
                    data = null
                }
            }
        } catch (e: Throwable) {
            // The interrupt flag is restored before rethrowing, so callers still see an
            // interruption observed during the drain.
            if (wasInterrupted) {
                Thread.currentThread().interrupt()
            }
            throw e
        }
        if (wasInterrupted) {
            Thread.currentThread().interrupt()
        }
    }

    /**
     * Only type 15 has custom text: the running task if one is stored, otherwise the executor
     * state. For example, state 3 prints SequentialExecutorWorker{state=QUEUED}, and an unknown
     * value prints state=null.
     */
    override fun toString(): String {
        return when (type) {
            15 -> {
                val running = data as Runnable?
                if (running != null) {
                    "SequentialExecutorWorker{running=$running}"
                } else {
                    val state = (hint as SequentialExecutor).workerRunningState
                    val label = when (state) {
                        1 -> "IDLE"
                        2 -> "QUEUING"
                        3 -> "QUEUED"
                        4 -> "RUNNING"
                        else -> "null"
                    }
                    "SequentialExecutorWorker{state=$label}"
                }
            }
            else -> super.toString()
        }
    }
}
