/*
 * Runs one of many small unrelated jobs, picked by the integer kind, using argument and receiver
 * as that job's inputs. Each branch of run casts the two fields to the types it needs, so a kind
 * paired with the wrong objects fails with a ClassCastException only when the job runs. The jobs
 * include delivering future and task results to callbacks, swapping a camera renderer's GL filter,
 * queueing SDK events and analytics requests, binding a messenger, resuming coroutines, cancelling
 * notifications, handling Play services connection results, Cordova WebView timeouts and bridge
 * flushes, WorkManager starts, and RecyclerView change animations. Every kind not listed runs
 * receiver and then lets a SerialExecutor schedule its next task. The fields are the only state;
 * drainQueue rewrites argument as it walks a dispatcher's queue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.dispatch3

import android.app.NotificationManager
import android.content.Context
import android.opengl.GLES20
import android.os.IBinder
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import androidx.recyclerview.widget.ChangeAnimationListener
import androidx.recyclerview.widget.ChangeRecord
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.pendingChanges
import androidx.recyclerview.widget.runningAnimations
import com.google.android.gms.common.api.internal.zabq as ApiClientHandle
import com.google.android.gms.common.api.internal.ApiKey
import com.google.android.gms.common.api.internal.GoogleApiManager
import androidx.work.impl.model.WorkSpec
import app.dispatch6.SerialExecutor
import app.receiver.ReceiverState
import app.receiver.clients
import app.receiver.getScopes
import app.receiver.handleConnectionFailure
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.resultFuture
import androidx.work.impl.worker
import kotlin.coroutines.intrinsics.intercepted
import androidx.core.util.Consumer
import com.google.android.gms.common.api.Api
import com.torletro.clgpuimage.CameraRenderer
import com.torletro.clgpuimage.GlFilter
import com.torletro.clgpuimage.Rotation
import com.torletro.clgpuimage.ScaleType
import com.forter.mobile.fortersdk.d1_2
import com.forter.mobile.fortersdk.h0_2
import com.forter.mobile.fortersdk.m0_2
import com.forter.mobile.fortersdk.o_2
import com.forter.mobile.fortersdk.r_2
import com.forter.mobile.fortersdk.w_2
import com.forter.mobile.fortersdk.y0_2
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.internal.LimitedDispatcher
import kotlinx.coroutines.internal.RUNNING_WORKERS
import kotlinx.coroutines.internal.delegate
import kotlinx.coroutines.internal.nextTask
import kotlinx.coroutines.internal.safeDispatch
import kotlinx.coroutines.internal.safeIsDispatchNeeded
import kotlinx.coroutines.internal.workerLock
import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.EmptyCoroutineContext
import java.net.IDN
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import androidx.work.Logger
import messages.NotificationInfo
import messaging.ConnectionRunnable
import messaging.MessengerConnection
import notifications.PushMessage
import org.apache.cordova.CordovaWebViewImpl
import org.apache.cordova.NativeToJsMessageQueue
import org.apache.cordova.engine
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import org.json.JSONException
import org.json.JSONObject
import push.SilentNotificationInformationListenerProvider
import androidx.work.impl.background.greedy.DelayedWorkTracker
import androidx.work.impl.background.greedy.scheduler
import com.google.android.gms.common.internal.IAccountAccessor
import com.google.android.gms.common.internal.Preconditions
import kotlin.coroutines.Continuation
import tasks.ContinuationCallback
import tasks.MainExecutor
import tasks.TaskListenerHolder

/**
 * Runnable that performs one of several small jobs, chosen by [kind], on the
 * objects held in [argument] and [receiver].
 */
class DispatchRunnable(@JvmField var argument: Any?, @JvmField val kind: Int, @JvmField var receiver: Any?) : Runnable {

    /** Same as the primary constructor with [receiver] given first; the flag only selects this overload. */
    constructor(receiver: Any?, kind: Int, argument: Any?, swapped: Boolean) : this(argument, kind, receiver)

    /**
     * Builds the kind 12 job with the provider as argument and the notification info as receiver,
     * matching the casts in that branch.
     */
    constructor(
        silentNotificationInformationListenerProvider: SilentNotificationInformationListenerProvider,
        notificationInfo: NotificationInfo
    ) : this(silentNotificationInformationListenerProvider, 12, notificationInfo)

    /**
     * Builds a kind 4 job with both fields null, so argument must be set to a GlFilter and
     * receiver to a CameraRenderer before run, or the casts in branch 4 fail.
     */
    constructor() : this(null, 4, null)

    /**
     * Runs queued tasks one after another; after 16 tasks it hands itself back to the
     * dispatcher whenever the dispatcher needs a new dispatch.
     */
    private fun drainQueue() {
        // Exceptions thrown by a task are handled inside the loop, so this outer catch only sees
        // failures from the dispatcher calls; it lowers the dispatcher's running worker count
        // under the worker lock and then rethrows.
        try {
            // The count is never reset, so once it reaches 16 and no dispatch is needed, it goes
            // on to 17, 18 and so on, and the dispatch check repeats after every later task.
            var taskRunCount = 0
            while (true) {
                try {
                    (argument as Runnable).run()
                } catch (throwable: Throwable) {
                    // A failing task is reported to the coroutine exception handler with an empty
                    // context, and the loop goes on to the next task instead of stopping.
                    handleCoroutineException(EmptyCoroutineContext, throwable)
                }
                // The loop ends as soon as the dispatcher has no next task.
                val next = (receiver as LimitedDispatcher).nextTask() ?: return
                // Storing the next task in argument means both the next pass of the loop and a
                // later redispatch of this same object start with it.
                argument = next

                if (++taskRunCount >= 16) {
                    val dispatcher = receiver as LimitedDispatcher
                    if (dispatcher.delegate.safeIsDispatchNeeded(dispatcher)) {
                        // Redispatching this object yields the thread to the delegate; when it
                        // runs again, it starts with the task already stored in argument.
                        dispatcher.delegate.safeDispatch(dispatcher, this)
                        return
                    }
                }
            }
        } catch (throwable: Throwable) {
            val dispatcher = receiver as LimitedDispatcher
            synchronized(dispatcher.workerLock) {
                RUNNING_WORKERS.decrementAndGet(dispatcher)
            }
            throw throwable
        }
    }

    override fun run() {
        when (kind) {
            0 ->{
                // Receiver must be a FutureCallback and argument a future that has already
                // finished, since getDone reads its outcome rather than waiting for it.
                val callback = receiver as FutureCallback<Any?>
                val data: Any?
                try {
                    data = Futures.getDone(argument as Future<*>)
                } catch (e: ExecutionException) {
                    // The callback gets the unwrapped cause, or the ExecutionException itself when
                    // the cause is null.
                    val cause = e.cause
                    when (cause) {
                        null -> callback.onFailure(e)
                        else -> callback.onFailure(cause)
                    }
                    return
                } catch (e: RuntimeException) {
                    callback.onFailure(e)
                    return
                } catch (e: Error) {
                    callback.onFailure(e)
                    return
                }
                // onSuccess runs only when reading the result threw nothing.
                callback.onSuccess(data)
            }
            1 ->{
                // Receiver supplies both the completer and the continuation; argument is the task
                // that has just finished.
                val callback = receiver as ContinuationCallback

                val completer = callback.result

                val client: Task<*>?
                try {
                    // The continuation maps the finished task to a new task; any exception it
                    // throws completes the completer directly instead of going through the
                    // callback.
                    client = callback.continuation.then(argument as Task<Any?>) as Task<*>?
                } catch (e: RuntimeExecutionException) {
                    // A RuntimeExecutionException that wraps an Exception is unwrapped so the
                    // completer gets the underlying error.
                    if (e.cause is Exception) {
                        completer.setException(e.cause as Exception)
                    } else {
                        completer.setException(e)
                    }
                    return
                } catch (e: Exception) {
                    completer.setException(e)
                    return
                }

                // A null task is reported as a NullPointerException; otherwise the callback is
                // registered for success, failure and cancellation on the main executor, so the
                // new task's outcome flows back through it.
                if (client == null) {
                    callback.onFailure(NullPointerException("Continuation returned null"))
                } else {
                    val executor = MainExecutor.executor
                    client.addOnSuccessListener(executor, callback)
                    client.addOnFailureListener(executor, callback)
                    client.addOnCanceledListener(executor, callback)
                }
            }
            2 ->{
                // Locking on the holder's payload, which must not be null, keeps the listener call
                // from overlapping other code that synchronizes on the same object.
                synchronized((receiver as TaskListenerHolder).payload!!) {
                    val failureCallback = (receiver as TaskListenerHolder).listener as OnFailureListener
                    val exception = (argument as Task<*>).exception
                    // The argument task must have failed, since checkNotNull throws before the
                    // listener is called if its exception is null.
                    Preconditions.checkNotNull(exception)
                    failureCallback.onFailure(exception!!)
                }
            }
            3->{
                val listener = receiver as TaskListenerHolder

                val nextTask: Task<*>?

                try {
                    // Reading result of a failed task throws RuntimeExecutionException, so a
                    // failed antecedent lands in the first catch; the payload continuation then
                    // maps the result to the next task.
                    nextTask = (listener.payload as SuccessContinuation<Any?, Any?>).then((argument as Task<*>).result) as Task<*>?
                } catch (e: RuntimeExecutionException) {
                    if (e.cause is Exception)
                        listener.onFailure(e.cause as kotlin.Exception)
                    else
                        listener.onFailure(e)
                    return
                } catch (e: CancellationException) {
                    listener.markCanceled()
                    return
                } catch (e: Exception) {
                    listener.onFailure(e)
                    return
                }

                // As in kind 1, a null task becomes a NullPointerException failure, and a non-null
                // one forwards all three outcomes to the listener on the main executor.
                if (nextTask == null) {
                    listener.onFailure(NullPointerException("Continuation returned null"))
                } else {
                    val defaultExecutor = MainExecutor.executor
                    nextTask.addOnSuccessListener(defaultExecutor, listener)
                    nextTask.addOnFailureListener(defaultExecutor, listener)
                    nextTask.addOnCanceledListener(defaultExecutor, listener)
                }
            }
            4 ->{
                // The old filter is kept so it can be destroyed after the new one is installed.
                val old = (receiver as CameraRenderer).filter
                (receiver as CameraRenderer).filter = argument as GlFilter
                old?.destroy()
                (receiver as CameraRenderer).filter.init()
                (receiver as CameraRenderer).filter.setScaleType((receiver as CameraRenderer).scaleType)
                // glUseProgram makes the new filter's program current, which needs a current GL
                // context on the calling thread.
                GLES20.glUseProgram((receiver as CameraRenderer).filter.getProgram())
                val scaleType = (receiver as CameraRenderer).scaleType
                // Camera YUV buffer scale types size the filter from frameWidth and frameHeight, swapped for 90 and
                // 270 degree rotation; e.g. frameWidth=640, frameHeight=480 at ROTATION_90 gives
                // onOutputSizeChanged(480, 640). Other scale types use viewWidth and viewHeight.
                if ((scaleType != ScaleType.CENTER_CROP_CAMERA_YUV_BUFFER) && (scaleType != ScaleType.CENTER_INSIDE_CAMERA_YUV_BUFFER) && (scaleType != ScaleType.FIT_XY_CAMERA_YUV_BUFFER))
                    (receiver as CameraRenderer).filter.onOutputSizeChanged((receiver as CameraRenderer).viewWidth, (receiver as CameraRenderer).viewHeight)
                else
                    if (((receiver as CameraRenderer).rotation != Rotation.ROTATION_270) && ((receiver as CameraRenderer).rotation != Rotation.ROTATION_90))
                        (receiver as CameraRenderer).filter.onOutputSizeChanged((receiver as CameraRenderer).frameWidth, (receiver as CameraRenderer).frameHeight)
                    else
                        (receiver as CameraRenderer).filter.onOutputSizeChanged((receiver as CameraRenderer).frameHeight, (receiver as CameraRenderer).frameWidth)
            }
            5->
            {
                o_2.b(receiver as o_2, argument as r_2)
            }
            6->
            {
                if (w_2.g(receiver as w_2)) {
                    com.forter.mobile.fortersdk.c_2.r.c(argument as y0_2)
                }
            }
            7->
            {
                if (w_2.g(receiver as w_2)) {
                    val sdk = com.forter.mobile.fortersdk.c_2.r
                    val context = argument as Context
                    // Sends the analytics pings at most once every 1.5 seconds
                    if (sdk.g() && sdk.q + 1500L <= System.currentTimeMillis()) {
                        // The timestamp is set before any request is queued, so a second call
                        // within 1500 ms is skipped even if every request below fails.
                        sdk.q = System.currentTimeMillis()
                        val config = sdk.b.a("analytics")
                        // The config is a pair whose first element must pass the check before its
                        // second element, an array of entries, is used; each entry supplies a URL
                        // template.
                        if (config != null && h0_2.M(config.first as String)) {
                            for (entry in config.second as Array<com.forter.mobile.fortersdk.g_2>) {
                                val template = entry.b
                                val queue = sdk.d
                                // Each entry is handled in its own try, so an exception for one
                                // entry is swallowed and the other entries are still queued.
                                try {
                                    val current = com.forter.mobile.fortersdk.c_2.r
                                    val ids = current.h()
                                    var mobileId = ids.mobileId as String
                                    // A mobile id counts as valid when IDN.toASCII accepts it; an
                                    // invalid id is replaced by the one from the context, then by
                                    // "error-no-ids" if that also fails the check, or by
                                    // "error-ex" if fetching it throws.
                                    var invalid = true
                                    try {
                                        IDN.toASCII(mobileId, 2)
                                        invalid = false
                                    } catch (e: Exception) {
                                    }
                                    if (invalid) {
                                        try {
                                            mobileId = current.i(context)
                                            var stillInvalid = true
                                            try {
                                                IDN.toASCII(mobileId, 2)
                                                stillInvalid = false
                                            } catch (e: Exception) {
                                            }
                                            if (stillInvalid) {
                                                mobileId = "error-no-ids"
                                            }
                                        } catch (e: Exception) {
                                            e.message
                                            mobileId = "error-ex"
                                        }
                                    }
                                    val sessionId = ids.sessionId as String
                                    // A fresh random UUID per entry gives each queued request its
                                    // own value.
                                    val requestId = UUID.randomUUID().toString()
                                    // The template's #SID#, #MID# and #GID# markers become the
                                    // session id, the mobile id and the new UUID.
                                    val url = template.replace("#SID#", sessionId).replace("#MID#", mobileId).replace("#GID#", requestId)
                                    queue.enqueue(
                                        com.forter.mobile.fortersdk.s_2(
                                            1, url,
                                            queue.callback as com.forter.mobile.fortersdk.k
                                        )
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }
                }
            }
            8->{
                // The event's JSON gets the action and the app id, plus name and owner package
                // only when they are present.
                val event = m0_2(1)

                val jSONObject: JSONObject = event.b
                val action = argument as String?
                val app = (receiver as d1_2)
                try {
                    jSONObject.put("action", action)
                    jSONObject.put("id", app.a)
                    val str: String? = app.b
                    // TextUtils.isEmpty is true for both null and "", so either value leaves the
                    // key out.
                    if (!TextUtils.isEmpty(str)) {
                        jSONObject.put("name", str)
                    }

                    val str2: String? = app.c
                    if (!TextUtils.isEmpty(str2)) {
                        jSONObject.put("ownerPkgName", str2)
                    }
                } catch (th: Throwable) {
                    // A failure while filling the JSON is logged, and the possibly partial event
                    // is still passed on below.
                    w_2.d.f("Failed generating event app/display", th.toString())
                }
                w_2.d.h(event)
            }
            9->{
                    val connection = argument as MessengerConnection
                    val binder = receiver as IBinder?
                    synchronized(connection.target) {
                        if (binder == null) {
                            connection.fail("Null service connection")
                        } else {
                            try {
                                // A RemoteException while creating the messenger fails the
                                // connection and returns before state is set or any follow-up is
                                // posted.
                                connection.messenger = connection.newMessenger(binder)
                            } catch (e: RemoteException) {
                                connection.fail(e.message)
                                return
                            }
                            // The state changes only after the messenger exists, and the follow-up
                            // ConnectionRunnable is then posted to the owner's scheduled executor.
                            connection.state = 2
                            (connection.owner.executor as ScheduledExecutorService).execute(ConnectionRunnable(connection, 0))
                        }
                    }
            }
            10 -> {
                val continuation = argument as CancellableContinuation<Any?>
                val value: Any?
                try {
                    // get blocks the thread running this job until the receiver future finishes.
                    value = (receiver as Future<*>).get()
                } catch (e: ExecutionException) {
                    // Failures resume the continuation with the unwrapped cause when there is one,
                    // while a cancelled future cancels the continuation instead of resuming it.
                    continuation.resumeWith(Result.failure(e.cause ?: e))
                    return
                } catch (e: CancellationException) {
                    continuation.cancel(e)
                    return
                }
                continuation.resumeWith(Result.success(value))
            }

            11 -> {
                val context = argument as Context
                val notificationManager =
                    context.getSystemService("notification") as NotificationManager
                val message = receiver as PushMessage?

                if (message != null) {
                    val str = message.tag
                    if (str != null) {
                        // The notification id is the tag's hashCode, so only a notification posted
                        // with the same tag and that id is cancelled; for example, tag "abc" gives
                        // cancel("abc", 96354). A null message or tag cancels nothing.
                        val nv: Int = str.hashCode()
                        notificationManager.cancel(str, nv)
                    }
                }
            }

            12 -> {
                val provider = argument as SilentNotificationInformationListenerProvider

                val onMobileNotificationListener =
                    provider.listener
                // If the provider has no listener, the info is dropped.
                onMobileNotificationListener?.onNotificationInformationReceived(receiver as NotificationInfo)
            }

            13 ->
            {
                val result = argument as ConnectionResult
                val state = receiver as ReceiverState

                val client = state.client as Api.Client
                // The client handle is looked up by API key in the manager's client map; if there
                // is none, the connection result is ignored.
                val handle = (state.manager as GoogleApiManager).clients.get(state.apiKey as ApiKey<*>) as ApiClientHandle?
                if (handle != null) {
                    // Error code 0 means success; a client that needs sign-in asks for the remote
                    // service only when it has an account accessor, using the stored scopes, and
                    // other clients use their own scopes.
                    if (result.errorCode == 0) {
                        state.connected = true
                        if (client.requiresSignIn()) {
                            if (state.connected) {
                                val accessor = state.accessor as IAccountAccessor?
                                if (accessor != null) {
                                    client.getRemoteService(accessor, state.scopes as Set<Scope>)
                                }
                            }
                        } else {
                            try {
                                client.getRemoteService(null, client.getScopes())
                            } catch (e: SecurityException) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e)
                                client.disconnect("Failed to get service from broker.")
                                handle.handleConnectionFailure(ConnectionResult(10), null)
                            }
                        }
                    }
                    else
                        handle.handleConnectionFailure(result, null)
                }
            }
            14 ->{
                try {
                    // Waits for argument to finish, ignoring interrupts, and passes its value to
                    // the receiver's completer if it has one.
                    val value = Futures.getUninterruptibly(argument as Future<*>)
                    val completer = (receiver as SkinCareTaskAction<*>).completer
                    if (completer != null)
                        (completer as CallbackToFutureAdapter.Completer<Any?>).set(value)
                } catch (e: CancellationException) {
                    (receiver as SkinCareTaskAction<*>).cancel(false)
                } catch (e: ExecutionException) {
                    // The failure cause from the future goes to the completer, while cancellation
                    // instead cancels the receiver without interrupting it.
                    val cause = e.cause
                    val completer = (receiver as SkinCareTaskAction<*>).completer
                    if (completer != null)
                        (completer as CallbackToFutureAdapter.Completer<Any?>).setException(cause!!)
                } finally {
                    (receiver as SkinCareTaskAction<*>).pendingFuture = null
                }
            }

            // Branch 16 expects argument to be the first Runnable and receiver the
            // LimitedDispatcher that supplies later tasks.
            16 ->
                drainQueue()

            // intercepted wraps the continuation with its dispatcher, so the failure resumes it on
            // that dispatcher instead of the thread running this job.
            17 -> {
                (argument as Continuation<Any?>).intercepted().resumeWith(Result.failure(receiver as Exception))
            }
            // Passes receiver, which may be null, to the consumer held in argument.
            18 ->
                (argument as Consumer<Any?>).accept(receiver)

            // Loading is stopped first; the page's plugins are then sent an onReceivedError
            // message with an error code, a description and the URL from argument.
            19 -> {
                val webView = receiver as CordovaWebViewImpl
                webView.stopLoading()

                Log.e("CordovaWebViewImpl", "CordovaWebView: TIMEOUT ERROR!")

                // Report the timeout to the page as a load error
                val e = JSONObject()
                // A JSONException is ignored, so the message may lack later keys but is still
                // posted.
                try {
                    e.put("errorCode", -6)
                    e.put("description", "The connection to the server was unsuccessful.")
                    e.put("url", argument as String?)
                } catch (exception: JSONException) {
                }
                webView.pluginManager.postMessage("onReceivedError", e)
            }

            20 -> {
                // A null result means there is nothing to send, and then no URL is loaded.
                val str = (argument as NativeToJsMessageQueue).popAndEncodeAsJs()
                if (str != null) {
                    val viewEngine =
                        (receiver as NativeToJsMessageQueue.LoadUrlBridgeMode).engine
                    // The "javascript:" prefix makes the engine run the encoded messages as script
                    // in the page.
                    viewEngine.loadUrl("javascript:" + str, false)
                }
            }
            21 ->
            {
                // Nothing happens if the result future was cancelled before this ran.
                if (!((receiver as WorkerWrapper).resultFuture.isCancelled)) {
                    try {
                        (argument as Future<*>).get()
                        Logger
                            .get()
                            .debug(Logger.tagWithPrefix("WorkerWrapper"), "Starting work for " + (receiver as WorkerWrapper).workSpec.workerClassName)
                        val screenState = receiver as WorkerWrapper
                        // setFuture links the worker's startWork future to the result future, so
                        // the result future finishes with the worker's outcome.
                        screenState.resultFuture.setFuture(screenState.worker.startWork())
                    } catch (th: Throwable) {
                        (receiver as WorkerWrapper).resultFuture.setException(th)
                    }
                }
            }
            22 ->
            {
                val logger = Logger.get()
                val tag = Logger.tagWithPrefix("DelayedWorkTracker")
                val m2 = argument as WorkSpec
                val msg = m2.id
                logger.debug(tag, "Scheduling work $msg")
                // Logs the WorkSpec id, then hands the WorkSpec to the tracker's scheduler.
                val scheduler = (receiver as DelayedWorkTracker).scheduler
                scheduler.schedule(m2)
            }
            15 ->
            {
                val animator = receiver as DefaultItemAnimator
                // Argument is one batch of pending changes; each element is wrapped as a
                // ChangeRecord giving the old and new holders and the positions.
                val list = argument as ArrayList<*>
                val size = list.size
                var index = 0
                while (index < size) {
                    val gVar = ChangeRecord(list[index]!!)
                    index++
                    val set = animator.runningAnimations
                    val changeDuration = animator.changeDuration
                    val viewHolder = gVar.oldHolder
                    val view = viewHolder?.itemView
                    val viewHolder2 = gVar.newHolder
                    val view2 = viewHolder2?.itemView
                    if (view != null) {
                        val animate =
                            view.animate().setDuration(changeDuration)
                        set.add(gVar.oldHolder)
                        // The old view moves by the position delta while fading to alpha 0; for
                        // example, fromX 10 and toX 50 gives translationX 40.
                        animate.translationX((gVar.toX - gVar.fromX).toFloat())
                        animate.translationY((gVar.toY - gVar.fromY).toFloat())
                        animate.alpha(0.0f)
                            .setListener(ChangeAnimationListener(animator, gVar, animate, view, 0)).start()
                    }
                    if (view2 != null) {
                        val animate2 =
                            view2.animate()
                        set.add(gVar.newHolder)
                        // The new view animates to translation 0 and alpha 1 from whatever values
                        // it had before, and its listener gets 1 where the old view's gets 0.
                        animate2.translationX(0.0f).translationY(0.0f)
                            .setDuration(changeDuration).alpha(1.0f)
                            .setListener(ChangeAnimationListener(animator, gVar, animate2, view2, 1)).start()
                    }
                }
                // After every record has started, the batch is emptied and removed from the
                // animator's pending batches.
                list.clear()
                animator.pendingChanges.remove(list)
            }
            else ->
            {
                // The finally block runs scheduleNext under the executor's lock even when the task
                // throws, so the serial queue still moves on.
                try {
                    (receiver as Runnable).run()
                } finally {
                    synchronized((argument as SerialExecutor).lock) {
                        (argument as SerialExecutor).scheduleNext()
                    }
                }
            }

        }
    }

    /**
     * Kind 0 prints the simple class name and the callback; every other kind uses the default
     * Object text.
     */
    public override fun toString(): String {
        return when (kind) {
            0 -> DispatchRunnable::class.java.simpleName + "," + (receiver as FutureCallback<*>?)
            else -> super.toString()
        }
    }

}
