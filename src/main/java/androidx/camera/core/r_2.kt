package androidx.camera.core

import analytics.EventCollector
import analytics.EventContext
import analytics.PlayerEventListener
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.SystemClock
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.webkit.ValueCallback
import androidx.concurrent.futures.h_2
import androidx.concurrent.futures.i_2
import androidx.media3.common.PlaybackException
import callbacks.CallbackLambda
import capture.CaptureCallback
import chain.EventPayload
import chain.EventSource
import client.ServiceClient
import collection.SimpleMap
import com.capacitorjs.plugins.filesystem.FilesystemPlugin
import com.zenvoto.core.api.result.CompletionListener
import com.getcapacitor.PluginCall
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.renvivel.common.rx.Singles
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.SingleEmitter
import core.AppInstance
import decode.BitmapDecoder
import decoder.DecoderStats
import dispatch.EventDispatcher
import effects.InputFormat
import effects.StateChecks
import events.EventsBundle
import events.LambdaCallback
import executors.CameraExecutors
import features.FeatureSet
import functions.MergedFunction
import futures.CallbackListener
import futures.DoneFutures
import futures.FutureChain
import app.dispatch3.FutureTransforms
import impl.CaptureResultSource
import impl.ResultConsumer
import impl.ResultValue
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import lifecycle.CameraXInitializer
import logging.AppLog
import messaging.IntentHandler
import messaging.MessagingTask
import messaging.RequestDeduplicator
import observe.ObservableValue
import player.EventFlags
import player.FormatGroup
import player.PlayerMetadata
import player.PlayerState
import player.PlayerTracks
import player.VideoSizeInfo
import processing.ProcessorHolder
import push.TokenForwarder
import request.RequestBuilder
import result.ActivityOutcome
import selection.CandidateSelector
import selection.FunctionAdapter
import selection.NamedTrackCandidate
import selection.SizedTrackCandidate
import selection.StreamCallback
import source.LoadData
import source.SourceEventListener
import tasks.CallbackExecutors
import tasks.ListenerAdapter
import tasks.ResultAdapter
import tasks.TaskSource
import text.StringMatcher
import threads.NamedThreadFactory
import tracking.CompletionAdapter
import tracking.TrackingClient
import util.MathUtils
import util.ViewportCallback
import util.ViewportListener
import util.ViewportSource

/** Shared callback implementation; [mode] selects the behaviour each callback runs. */
class r_2(
    val first: Any?,
    val mode: Int,
    val second: Any?
  ) : i_2, ResultConsumer, ViewportListener, ViewportSource, com.getcapacitor.plugin.util.c_2, com.getcapacitor.q_2, io.reactivex.SingleOnSubscribe<Any?>, ViewportCallback, EventSource, StreamCallback, p1_2, ListenerAdapter, ResultAdapter {

    /**
     * Mode 13 reaches the default branch of dispatch. The time argument is not stored.
     */
    constructor(eventContext: EventContext, value: Any?, time: Long) : this(eventContext, 13, value)

    /**
     * Mode 29 reaches the capture-callback branch of g.
     */
    constructor(captureSource: CaptureResultSource, bitmapDecoder: BitmapDecoder, results: ArrayList<Any?>) : this(captureSource, 29, results)

    /**
     * The argument order is swapped: cameraX becomes first and the initializer becomes second,
     * which is how mode 25 in g reads them.
     */
    constructor(initializer: CameraXInitializer, cameraX: t_2) : this(cameraX, 25, initializer)

    /**
     * Picks YUV input only when both the request flag and info.d are set. The renderer must
     * already be initialized and this must run on its GL thread, otherwise the checks fail.
     */
    override fun a(info: k) {
        val holder = first as ProcessorHolder
        val request = second as q1_2
        val format: InputFormat = if (request.c.a() && info.d) {
            InputFormat.YUV
        } else {
            InputFormat.DEFAULT
        }
        val renderer = holder.renderer
        StateChecks.checkFlag(renderer.initialized as AtomicBoolean, true)
        StateChecks.checkThread(renderer.glThread as Thread)
        // Reconfiguring only on a change avoids rebuilding the output for an identical format.
        if ((renderer.inputFormat as InputFormat) != format) {
            renderer.inputFormat = format
            renderer.reconfigure(renderer.output)
        }
    }

    override fun accept(listener: Any?) {
        val dispatcher = first as EventDispatcher
        val loadData = second as LoadData
        (listener as SourceEventListener).onLoadData(dispatcher.index, dispatcher.id, loadData)
    }

    override fun dispatch(listener: Any?) {
        // Modes 6 to 12 each map to one listener method. Every other mode, including 13, forwards
        // second untyped to onValue.
        when (mode) {
            6 -> {
                val eventContext = first as EventContext
                val state = second as PlayerState
                (listener as PlayerEventListener).onPlayerState(eventContext, state)
            }
            7 -> {
                val eventContext = first as EventContext
                val metadata = second as PlayerMetadata
                (listener as PlayerEventListener).onMetadata(eventContext, metadata)
            }
            8 -> {
                val eventContext = first as EventContext
                val error = second as PlaybackException
                (listener as PlayerEventListener).onPlayerError(eventContext, error)
            }
            9 -> {
                val eventContext = first as EventContext
                val tracks = second as PlayerTracks
                (listener as PlayerEventListener).onTracks(eventContext, tracks)
            }
            10 -> {
                val eventContext = first as EventContext
                val loadData = second as LoadData
                (listener as PlayerEventListener).onLoadData(eventContext, loadData)
            }
            11 -> {
                val eventContext = first as EventContext
                val stats = second as DecoderStats
                (listener as PlayerEventListener).onDecoderStats(eventContext, stats)
            }
            12 -> {
                val eventContext = first as EventContext
                val videoSize = second as VideoSizeInfo
                (listener as PlayerEventListener).onVideoSize(eventContext, videoSize)
                val width = videoSize.width
            }
            else -> {
                val eventContext = first as EventContext
                val value = second
                (listener as PlayerEventListener).onValue(eventContext, value)
            }
        }
    }

    override fun consume(value: ResultValue) {
        when (mode) {
            1 -> {
                val source = first as g1_2
                val consumer = second as ResultConsumer
                consumer.consume(source)
            }
            else -> {
                val source = first as ObservableValue
                val consumer = second as ResultConsumer
                consumer.consume(source)
            }
        }
    }

    /**
     * Pairs each set flag key with its event context, then hands the player and the bundle to the
     * listener together.
     */
    override fun onEvents(listener: Any?, flags: EventFlags) {
        val collector = first as EventCollector
        val player = second as androidx.fragment.app.l_2
        val eventListener = listener as PlayerEventListener
        val eventContexts = collector.eventContexts
        val bundle = EventsBundle()
        bundle.flags = flags
        val flagArray: SparseBooleanArray = flags.flags
        val size = flagArray.size()
        val contexts = SparseArray<EventContext>(size)
        for (index in 0 until flagArray.size()) {
            val key = flags.keyAt(index)
            // Every flagged key must have a context. A missing entry casts null to a non-null type
            // and throws.
            val eventContext = eventContexts.get(key) as EventContext
            // append is used because the keys are visited by ascending index. The array is
            // pre-sized to the flag count.
            contexts.append(key, eventContext)
        }
        bundle.contexts = contexts
        eventListener.onEvents(player, bundle)
    }

    /**
     * The payload is fanned out in order. If the first source throws, the second never receives
     * it.
     */
    override fun publish(payload: EventPayload) {
        val firstSource = first as EventSource
        val secondSource = second as EventSource
        firstSource.publish(payload)
        secondSource.publish(payload)
    }

    override fun emit(progress: Int?, total: Int?) {
        FilesystemPlugin.c(first as PluginCall, second as FilesystemPlugin, progress, total)
    }

    /**
     * Each mode arms the completer and returns a tag string that names the operation.
     */
    override fun g(completer: h_2): Any? {
        return when (mode) {
            0 -> {
                val cameraX = first as t_2
                val context = second as Context
                val executor: Executor = cameraX.d
                // The time is read before posting, so the task receives the moment the request was
                // made and not the moment it starts running.
                val elapsedRealtime: Long = SystemClock.elapsedRealtime()
                executor.execute(s_2(cameraX, context, executor, 1, completer, elapsedRealtime))
                "CameraX initInternal"
            }
            2 -> {
                val request = first as q1_2
                (second as AtomicReference<Any?>).set(completer)
                "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            25 -> {
                val initializer = second as CameraXInitializer
                val cameraX = first as t_2
                // The chain is built and its listener attached while the initializer's lock is
                // held.
                synchronized(initializer.lock) {
                    val start = FutureChain.from(DoneFutures.voidFuture)
                    val function = MergedFunction(cameraX, 13)
                    val chained = FutureTransforms.transformAsync(start, FunctionAdapter(function, 12), CameraExecutors.directExecutor())
                    val callback = LambdaCallback(completer, 18, cameraX)
                    val executor = CameraExecutors.directExecutor()
                    chained.addListener(CallbackListener(chained, 0, callback), executor)
                }
                "ProcessCameraProvider-initializeCameraX"
            }
            else -> {
                val captureSource = first as CaptureResultSource
                val callbacks = second as ArrayList<Any?>
                val callback = CaptureCallback(completer, captureSource)
                // The callback is recorded before it is registered. On the direct executor, a
                // result could arrive as soon as addCaptureCallback runs.
                callbacks.add(callback)
                captureSource.addCaptureCallback(CameraExecutors.directExecutor(), callback)
                "waitForCaptureResult"
            }
        }
    }

    /**
     * Mode 20 marks each format as within the viewport or not. Mode 29 and any other mode fall to
     * the labelled branch, which marks nothing and tags every candidate with the string held in
     * second.
     */
    override fun createCandidates(groupIndex: Int, group: FormatGroup, support: IntArray): com.google.common.collect.w0_2 {
        return when (mode) {
            20 -> {
                val selector = first as CandidateSelector
                val groupFlags = (second as IntArray)[groupIndex]
                val viewportWidth = selector.viewportWidth
                val viewportHeight = selector.viewportHeight
                val orientationMayChange = selector.orientationMayChange
                // Smallest pixel count among formats large enough to fill the viewport.
                var maxPixels: Int
                if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
                    maxPixels = Int.MAX_VALUE
                    for (index in 0 until group.length) {
                        val format = group.formats[index]
                        val width = format.width
                        val height = format.height
                        if (width > 0 && height > 0) {
                            val targetWidth: Int
                            val targetHeight: Int
                            // When the orientation may change, a portrait format is compared
                            // against a landscape viewport with the viewport turned, and the
                            // reverse also holds.
                            if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                targetHeight = viewportWidth
                                targetWidth = viewportHeight
                            } else {
                                targetWidth = viewportWidth
                                targetHeight = viewportHeight
                            }
                            val scaledWidth = width * targetHeight
                            val scaledHeight = height * targetWidth
                            // The fitted box is the largest box with the format's aspect that fits
                            // the target. For a 1000x1000 target and a 1600x900 format it is
                            // 1000x563, with the height rounded up.
                            val fitted: Point = if (scaledWidth >= scaledHeight) {
                                Point(targetWidth, MathUtils.ceilDivide(scaledHeight, width))
                            } else {
                                Point(MathUtils.ceilDivide(scaledWidth, height), targetHeight)
                            }
                            val formatWidth = format.width
                            val pixels = formatWidth * height
                            // A 2% shortfall is tolerated, and the float product is truncated, so
                            // 1920 becomes 1881. Formats with a zero or negative side are skipped.
                            if (formatWidth >= (fitted.x * 0.98f).toInt() && height >= (fitted.y * 0.98f).toInt() && pixels < maxPixels) {
                                maxPixels = pixels
                            }
                        }
                    }
                } else {
                    // With an unbounded viewport, every candidate counts as within it.
                    maxPixels = Int.MAX_VALUE
                }
                val builder = com.google.common.collect.g0_2.p()
                for (index in 0 until group.length) {
                    val format = group.formats[index]
                    val width = format.width
                    val height: Int
                    // A side of -1 means the size is unknown. Such a format is within the viewport
                    // only when no format qualified above and maxPixels stayed Int.MAX_VALUE.
                    val pixels: Int = if (width != -1 && format.height.also { height = it } != -1) {
                        width * height
                    } else {
                        -1
                    }
                    val withinViewport = maxPixels == Int.MAX_VALUE || pixels != -1 && pixels <= maxPixels
                    builder.a(SizedTrackCandidate(groupIndex, group, index, selector, support[index], groupFlags, withinViewport))
                }
                builder.f()
            }
            else -> {
                val selector = first as CandidateSelector
                val label = second as String
                val builder = com.google.common.collect.g0_2.p()
                for (index in 0 until group.length) {
                    builder.a(NamedTrackCandidate(groupIndex, group, index, selector, support[index], label))
                }
                builder.f()
            }
        }
    }

    /**
     * The key is dropped under the deduplicator's lock, so a later request with the same key is
     * not merged into this one. The task itself passes through unchanged.
     */
    override fun then(task: Task<*>): Any? {
        val deduplicator = first as RequestDeduplicator
        val key = second as String
        synchronized(deduplicator) {
            (deduplicator.pending as SimpleMap<Any?, Any?>).remove(key)
            return task
        }
    }

    override fun onComplete(task: Task<*>) {
        when (mode) {
            24 -> {
                val forwarder = first as TokenForwarder
                if (task.isSuccessful) {
                    val token = task.result as String?
                    AppLog.debug(
                        "GetAndForwardFirebasePushTokenUseCase",
                        "Fetching FCM registration token successful."
                    )
                    // A successful task with a null result throws here.
                    forwarder.forward(token!!)
                } else {
                    val error: Exception? = task.exception
                    AppLog.warn("GetAndForwardFirebasePushTokenUseCase", error)
                    // Only an IOException whose message contains TOO_MANY_REGISTRATIONS is
                    // escalated from a warning to an error and triggers the follow-up below.
                    val isIoError = error is IOException
                    if (isIoError) {
                        val message = (error as IOException).message
                        if (message != null && StringMatcher.contains(message, "TOO_MANY_REGISTRATIONS", false)) {
                            AppLog.error("GetAndForwardFirebasePushTokenUseCase", error)
                        }
                    }
                    if (isIoError) {
                        val message = (error as IOException).message
                        if (message != null && StringMatcher.contains(message, "TOO_MANY_REGISTRATIONS", false)) {
                            val store = FirebaseMessaging.k
                            val instance: FirebaseMessaging = synchronized(FirebaseMessaging::class.java) {
                                FirebaseMessaging.getInstance(AppInstance.getDefault())
                            }
                            // Nothing is scheduled when instance.e() is null. Otherwise a fresh
                            // single-thread executor is created for each occurrence.
                            if (instance.e() == null) {
                                Tasks.forResult<Void?>(null)
                            } else {
                                val source = TaskSource()
                                Executors.newSingleThreadExecutor(NamedThreadFactory("Firebase-Messaging-Network-Io"))
                                    .execute(MessagingTask(instance, source, 1))
                            }
                        }
                    }
                }
            }
            26 -> {
                val client = first as TrackingClient
                val listener = second as CompletionListener
                val api = client.api as ServiceClient
                val request = RequestBuilder.create()
                request.features = FeatureSet.DEFAULT
                // The method key is sent as given.
                request.methodKey = 2414
                val pending = api.call(0, request.build())
                // If the call returns null, no listener is attached and the completion listener is
                // never called.
                if (pending != null) {
                    val callback = CallbackLambda(client, 15, listener)
                    val successListener = FunctionAdapter(callback, 15)
                    // Success and failure are both delivered on the MAIN executor.
                    pending.addOnSuccess(CallbackExecutors.MAIN, successListener)
                }
                if (pending != null) {
                    val failureListener = CompletionAdapter(listener, 1)
                    pending.addOnFailure(CallbackExecutors.MAIN, failureListener)
                }
            }
            else -> (first as IntentHandler).handle(second as Intent)
        }
    }

    override fun onActivityResult(result: ActivityOutcome) {
        com.getcapacitor.s_2.n(first as Uri, second as ValueCallback<*>, result)
    }

    /**
     * Bridges the future to the emitter, with the stored executor passed along.
     */
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        Singles.b(first as ListenableFuture<Any?>, second as Executor, emitter)
    }

}
