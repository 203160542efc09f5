/*
 * Packs an integer task code and four untyped arguments into one Runnable, so unrelated jobs can
 * be handed to executors and handlers as the same type. run() picks a branch by taskId, casts
 * target, value, extra and callback to the types that branch expects, and does the work; a
 * mismatched argument type throws ClassCastException. Codes 8 and 9 form a pair: 8 performs an
 * HTTPS request off the caller and posts a new code-9 task to the dispatcher's uiHandler, which
 * runs the response handlers and reports to the completion handler. Any code not listed, including
 * negative ones, falls through to the screen brightness branch.
 */
package com.getcapacitor

import android.app.Activity
import android.content.Intent
import android.media.AudioTrack
import android.os.Handler
import android.util.Log
import android.view.Surface
import android.view.WindowManager
import androidx.work.impl.WorkDatabase
import androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig
import audio.AudioTrackReleaser
import com.google.android.datatransport.runtime.backends.TransportBackend
import callbacks.DeferredCallback
import androidx.camera.core.processing.DefaultSurfaceProcessor
import com.elylucas.capscreenbrightness.ScreenBrightnessPlugin
import com.zenvoto.core.CoreCompletionHandler
import com.getcapacitor.plugin.SystemBars
import com.selverel.mfecommon.utils.MFEImage
import com.selverel.mfemakeupkit.MFEMakeupEngine
import com.selverel.mfemakeupkit.data.MFEFaceTrackingParameters
import com.renvivel.perfectlib.yceApiClient.YceApiClient
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.android.datatransport.TransportScheduleCallback
import androidx.work.Configuration
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.SchedulerPrivates
import com.google.android.datatransport.runtime.scheduling.backendRegistry
import com.google.android.datatransport.runtime.scheduling.guard
import kotlin.jvm.functions.Function2
import inapp.InAppViewTracker
import livedata.Unset
import app.logging.AppLogHelper as LogRegistry
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.crashlytics.internal.metadata.metadataStore
import com.google.firebase.crashlytics.internal.metadata.userIdReference
import app.common2.ResultHandler
import androidx.work.impl.model.WorkGenerationalId
import org.json.JSONObject
import androidx.media3.exoplayer.audio.AudioSink
import app.camera3.TextureViewImpl
import request.RequestModel
import analytics.log.MetricLogEntry as RequestLog
import response.ResponseHandler
import response.ResponseModel
import rest.RequestDispatcher
import outcome.Try as TryResult
import androidx.work.impl.Scheduler
import androidx.work.impl.Schedulers
import app.io.JsonPayload
import storage.MetadataPersistence
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import app.logging.AppLogHelper as CoreSupport
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import tasks.PendingAction
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import androidx.camera.core.processing.renderer
import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference
import javax.net.ssl.HttpsURLConnection

public class TaskDispatcher(
    @JvmField public val target: Any?,
    @JvmField public val value: Any?,
    @JvmField public val extra: Any?,
    @JvmField public val callback: Any?,
    @JvmField public val taskId: Int
) : Runnable {

    /**
     * Takes extra before value and swaps them into the primary order, so a caller listing extra
     * second still fills the right fields.
     */
    public constructor(target: Any?, extra: String?, value: Any?, callback: Any?, taskId: Int) :
        this(target, value, extra as Any?, callback, taskId)

    /**
     * Builds a code-17 task: the first parameter is the campaign id stored as extra, the second
     * the sid stored as target.
     */
    public constructor(extra: String?, target: String?, value: String?, callback: InAppViewTracker?) :
        this(target as Any?, value as Any?, extra, callback, 17)

    /**
     * Builds a code-10 task with Collections.EMPTY_MAP as extra, which that branch never reads.
     */
    public constructor(target: DefaultSurfaceProcessor?, value: androidx.camera.core.DynamicRange?, callback: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>?) :
        this(target, value, Collections.EMPTY_MAP, callback, 10)

    /**
     * Same shape as the previous constructor, for the dual-surface processor and code 11.
     */
    public constructor(target: DualSurfaceProcessor?, value: androidx.camera.core.DynamicRange?, callback: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>?) :
        this(target, value, Collections.EMPTY_MAP, callback, 11)

    public override fun run() {
        if (taskId == 0) run {
            CapacitorLambdas.callPluginMethod(target as Bridge, value as PluginHandle?, extra as String?, callback as PluginCall?)
        }
        else if (taskId == 1) run {
            // Codes 1 and 3 pass extra before value, so the field order differs from the argument
            // order of the called method.
            CapacitorLambdas.systemBarsSetStyle(target as SystemBars, extra as String?, value as String?, callback as PluginCall?)
        }
        else if (taskId == 2) run {
            MFEMakeupEngine.a(
                target as MFEMakeupEngine?,
                value as com.selverel.mfemakeupkit.facetracking.a_2?,
                extra as MFEImage?,
                callback as MFEFaceTrackingParameters?
            )
        }
        else if (taskId == 3) run {
            YceApiClient.i(target as YceApiClient?, extra as String?, value as String?, callback as String?)
        }
        else if (taskId == 4) run {
            YceApiClient.g(
                target as YceApiClient?,
                value as YceApiClient.FileGetReqUrlResponse.Result?,
                extra as YceApiClient.UploadHandler?,
                callback as ByteArray?
            )
        }
        else if (taskId == 5) run {
            YceApiClient.c(
                target as YceApiClient?,
                value as YceApiClient.ReqUrlsHandler?,
                extra as List<*>?,
                callback as YceApiClient.Effect?
            )
        }
        else if (taskId == 6) run {
            YceApiClient.k(
                target as YceApiClient?,
                value as YceApiClient.TaskStatusHandler?,
                extra as String?,
                callback as YceApiClient.Effect?
            )
        }
        else if (taskId == 7) run {
            val audioTrack = target as AudioTrack
            val listener = value as AudioSink.Listener?
            val handler = extra as Handler
            val config = callback as AudioTrackConfig?
            try {
                // If flush or release throws, the finally block still notifies and decrements, and
                // the exception then propagates out of run.
                audioTrack.flush()
                audioTrack.release()
            } finally {
                // The listener is notified only while its handler's looper thread is alive, since
                // a message posted to a handler whose thread has ended would not run.
                if (listener != null && handler.looper.thread.isAlive) {
                    handler.post(DeferredCallback(listener, 21, config))
                }
                // The shared release executor is shut down once no release is pending.
                synchronized(AudioTrackReleaser.releaseLock) {
                    // The decrement happens under releaseLock so concurrent releases each count
                    // once; with two pending, the first leaves 1 and only the second shuts the
                    // executor down.
                    if (--AudioTrackReleaser.pendingReleaseCount == 0) {
                        AudioTrackReleaser.releaseExecutor!!.shutdown()
                        AudioTrackReleaser.releaseExecutor = null
                    }
                }
            }
        }
        else if (taskId == 8) run {
            // handler.primary supplies the request that is actually sent, while requestModel from
            // extra is only carried on to the completion step.
            val handler = target as ResultHandler
            val dispatcher = value as RequestDispatcher
            val requestModel = extra as RequestModel?
            val completionHandler = callback as CoreCompletionHandler?
            val sentRequest = handler.primary as RequestModel
            // Captured before the connection opens and handed to both log entries.
            val timestamp = System.currentTimeMillis()
            var connection: HttpsURLConnection? = null
            var responseModel: ResponseModel? = null
            var error: Exception? = null
            try {
                connection = CoreSupport.openHttpsConnection(sentRequest)
                ResultHandler.configureConnection(connection, sentRequest)
                // Set after configureConnection, so it replaces any connect timeout set there, and
                // before connect(), where it applies: 20000 ms is 20 seconds.
                connection.connectTimeout = 20000
                connection.connect()
                ResultHandler.writeRequestBody(connection, sentRequest)
                responseModel = handler.readResponse(connection)
                val logRegistry = LogRegistry.instance
                // The debug entry carries the sent request; the info entry passes null in its
                // place.
                CoreSupport.logDebug(RequestLog(responseModel, timestamp, sentRequest))
                CoreSupport.logInfo(RequestLog(responseModel, timestamp, null))
            } catch (exception: Exception) {
                error = exception
            } finally {
                // Runs on both paths; connection is still null if opening failed.
                connection?.disconnect()
            }
            // If logging throws after the response was read, both responseModel and error are set,
            // and the code-9 step reports the error.
            val outcome = TryResult(responseModel, error)
            // The dispatcher becomes target, requestModel value and the outcome extra of the new
            // code-9 task.
            dispatcher.uiHandler.post(TaskDispatcher(dispatcher, requestModel, outcome, completionHandler, 9))
        }
        else if (taskId == 9) run {
            val dispatcher = target as RequestDispatcher?
            val requestModel = value as RequestModel
            val outcome = extra as TryResult<*>
            val completionHandler = callback as CoreCompletionHandler
            val requestId = requestModel.id
            val error = outcome.errorCause
            val resultValue = outcome.result
            // A captured exception takes priority over any response and skips the response
            // handlers entirely.
            if (error != null) {
                completionHandler.onError(requestId, error as Exception)
            } else {
                val responseModel = resultValue as ResponseModel
                val handlers = dispatcher!!.responseHandlers.handlers
                val size = handlers.size
                var index = 0
                // Every registered handler is offered the response in list order, and several may
                // handle it, all before the completion handler is called.
                while (index < size) {
                    val responseHandler = handlers[index] as ResponseHandler
                    index++
                    if (responseHandler.shouldHandle(responseModel)) {
                        responseHandler.handle(responseModel)
                    }
                }
                val statusCode = responseModel.statusCode
                // Only 2xx counts as success: 200 and 299 reach onSuccess, while 199 or 300 go to
                // onError with the response itself.
                if (200 <= statusCode && statusCode < 300) {
                    completionHandler.onSuccess(requestId, responseModel)
                } else {
                    completionHandler.onError(requestId, responseModel)
                }
            }
        }
        else if (taskId == 10) run {
            val binding = target as DefaultSurfaceProcessor?
            val surfaceOutput = value as androidx.camera.core.DynamicRange
            val map = Collections.EMPTY_MAP
            val completer = callback as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
            try {
                // A null processor throws NullPointerException here, a RuntimeException, so it
                // fails the future; an Error is not caught and leaves the completer unset.
                binding!!.renderer.init(surfaceOutput)
                completer.set(null)
            } catch (exception: RuntimeException) {
                completer.setException(exception)
            }
        }
        else if (taskId == 11) run {
            val binding = target as DualSurfaceProcessor?
            val surfaceOutput = value as androidx.camera.core.DynamicRange
            val map = Collections.EMPTY_MAP
            val completer = callback as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
            try {
                // Same handling as code 10: a RuntimeException, including one from a null
                // processor, fails the future.
                binding!!.renderer.init(surfaceOutput)
                completer.set(null)
            } catch (exception: RuntimeException) {
                completer.setException(exception)
            }
        }
        else if (taskId == 12) run {
            val lastValue = target as kotlin.jvm.internal.Ref.ObjectRef<Any?>
            val areEqual = value as Function2<Any?, Any?, Any?>?
            val newValue = extra
            val liveData: androidx.lifecycle.MutableLiveData<Any?> = callback as androidx.lifecycle.MediatorLiveData<Any?>
            // lastValue holds the last forwarded value, or Unset.VALUE before the first, so the
            // first value passes without calling areEqual.
            val previous = lastValue.element
            // Only values that differ from the last emitted one are forwarded.
            if (previous === Unset.VALUE || !(areEqual!!.invoke(previous, newValue) as Boolean)) {
                // With last 3 and new 3 reported equal, nothing happens; a new 4 is stored here
                // and then emitted, keeping the ref in step with the LiveData.
                lastValue.element = newValue
                liveData.value = newValue
            }
        }
        else if (taskId == 13) run {
            val schedulers = target as List<Scheduler>
            val workId = value as WorkGenerationalId?
            val configuration = extra as Configuration?
            val workDatabase = callback as WorkDatabase?
            for (scheduler in schedulers) {
                // With an empty scheduler list the loop never evaluates workId!!, but
                // configuration and workDatabase must still be non-null below.
                scheduler.cancel(workId!!.workSpecId)
            }
            // Runs only after the id has been cancelled on every scheduler in the list.
            Schedulers.schedule(configuration!!, workDatabase!!, schedulers)
        }
        else if (taskId == 14) run {
            val textureView = target as TextureViewImpl
            val releasedSurface = value as Surface
            val surfaceFuture = extra as com.google.common.util.concurrent.ListenableFuture<*>?
            val surfaceRequest = callback as androidx.camera.core.SurfaceRequest?
            androidx.camera.core.Logger.d("TextureViewImpl", "Safe to release surface.")
            val listener = textureView.callback
            // The callback is released and cleared, so a later run does not release it a second
            // time.
            if (listener != null) {
                listener.release()
                textureView.callback = null
            }
            releasedSurface.release()
            // Identity checks clear these fields only if they still hold the future and request
            // captured for this surface; a newer one set since is kept.
            if (textureView.surfaceFuture === surfaceFuture) textureView.surfaceFuture = null
            if (textureView.surfaceRequest === surfaceRequest) textureView.surfaceRequest = null
        }
        else if (taskId == 15) run {
            val preferenceKeys = target as UserMetadata
            val sessionId = extra as String?
            val keyData = value as Map<*, *>
            val rollouts = callback as List<*>
            val persistence = preferenceKeys.metadataStore as MetadataPersistence
            val userIdReference = preferenceKeys.userIdReference as AtomicMarkableReference<*>
            // The user data file is written only when a user id is set; otherwise this step does
            // nothing.
            if (userIdReference.reference as String? != null) {
                val userId = userIdReference.reference as String?
                val userFile = persistence.fileStore.getSessionFile(sessionId, "user-data")
                // Stays null if opening the file throws before assignment.
                var writer: BufferedWriter? = null
                try {
                    val json: JSONObject = JsonPayload()
                    json.put("userId", userId)
                    val serialized = json.toString()
                    // FileOutputStream opens without append, so the session file is overwritten
                    // with the new JSON.
                    writer = BufferedWriter(OutputStreamWriter(FileOutputStream(userFile), MetadataPersistence.charset))
                    writer.write(serialized)
                    writer.flush()
                } catch (exception: Exception) {
                    // The failure is logged and swallowed, so key data and rollouts below are
                    // still processed.
                    Log.w("FirebaseCrashlytics", "Error serializing user metadata.", exception)
                } finally {
                    CommonUtils.closeOrLog(writer, "Failed to close user metadata file.")
                }
            }
            // Empty key data skips the write entirely.
            if (!keyData.isEmpty()) {
                persistence.writeKeyData(sessionId, keyData, false)
            }
            if (!rollouts.isEmpty()) {
                val rolloutsFile = persistence.fileStore.getSessionFile(sessionId, "rollouts-state")
                if (rollouts.isEmpty()) {
                    MetadataPersistence.removeFile(rolloutsFile, "Rollout state is empty for session: " + sessionId)
                } else {
                    var writer: BufferedWriter? = null
                    try {
                        val serialized = MetadataPersistence.rolloutsToJson(rollouts)
                        // Overwrites the rollouts-state session file with the serialized list.
                        writer = BufferedWriter(OutputStreamWriter(FileOutputStream(rolloutsFile), MetadataPersistence.charset))
                        writer.write(serialized)
                        writer.flush()
                    } catch (exception: Exception) {
                        Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", exception)
                        // On a serialization or write failure the rollouts file is deleted, so a
                        // partial file is not left behind.
                        MetadataPersistence.deleteFile(rolloutsFile)
                    } finally {
                        CommonUtils.closeOrLog(writer, "Failed to close rollouts state file.")
                    }
                }
            }
        }
        else if (taskId == 16) run {
            val scheduler = target as DefaultScheduler
            val priority = value as TransportContext
            // The backend is chosen by the context's backendName.
            val backendName = priority.backendName
            val scheduleCallback = extra as TransportScheduleCallback
            val event = callback as EventInternal?
            val logger = SchedulerPrivates.LOGGER
            try {
                val backend = scheduler.backendRegistry.get(backendName)
                // An unregistered backend is reported to the callback as IllegalArgumentException
                // instead of being thrown.
                if (backend == null) {
                    val message = "Transport backend '" + backendName + "' is not registered"
                    logger.warning(message)
                    scheduleCallback.onSchedule(IllegalArgumentException(message))
                } else {
                    val decoratedEvent = (backend as TransportBackend).decorate(event)
                    val eventStore = scheduler.guard
                    // Persisting the decorated event is wrapped as PendingAction code 11 and run
                    // inside the guard's critical section; onSchedule(null) follows only if that
                    // returns normally.
                    val persistTask = PendingAction(scheduler, 11, priority, decoratedEvent)
                    (eventStore as SynchronizationGuard).runCriticalSection(persistTask)
                    scheduleCallback.onSchedule(null)
                }
            } catch (exception: Exception) {
                // An exception from lookup, decoration or persistence is logged and passed to the
                // callback.
                logger.warning("Error scheduling event " + exception.message)
                scheduleCallback.onSchedule(exception)
            }
        }
        else if (taskId == 17) run {
            val campaignId = extra as String?
            val sid = target as String?
            val url = value as String?
            val tracker = callback as InAppViewTracker
            // campaignId is put even when null, while sid and url are added only when non-null;
            // sid "s1" with a null url gives the keys campaignId and sid.
            val attributes = HashMap<String, String?>()
            attributes.put("campaignId", campaignId)
            if (sid != null) attributes.put("sid", sid)
            if (url != null) attributes.put("url", url)
            tracker.eventService.trackInternalCustomEventAsync("inapp:viewed", attributes, null)
        }
        else if (taskId == 18) run {
            val activity = target as Activity
            val intent = value as Intent?
            val started = extra as kotlin.jvm.internal.Ref.BooleanRef
            val latch = callback as CountDownLatch
            // Only a failure writes started, so whatever value it already holds stands when the
            // start succeeds.
            try {
                activity.startActivity(intent)
            } catch (exception: Exception) {
                started.element = false
            } finally {
                // Counting down in finally releases a thread waiting on the latch whether or not
                // the start succeeded.
                latch.countDown()
            }
        }
        else run {
            // Every code not matched above, such as 19 or -1, lands here.
            CapacitorLambdas.setScreenBrightness(
                target as WindowManager.LayoutParams?,
                value as Float?,
                extra as Activity?,
                callback as PluginCall?
            )
        }
    }
}
