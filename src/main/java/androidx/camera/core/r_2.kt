/*
 * Adapts a set of callback interfaces from CameraX, Media3, Capacitor, Google Play services,
 * Firebase and RxJava onto one object. Each instance holds two captured values, first and second,
 * and an integer mode. Every override casts first and second to the types it expects and forwards
 * the event to them. Where one interface covers several behaviours, mode picks the branch. The
 * constructor must pair mode with values of the matching types, because a mismatch only fails as a
 * ClassCastException when the callback fires. The only mutable state is time, which the EventTime
 * constructor sets.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.camera.core

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.SystemClock
import android.webkit.ValueCallback
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.FutureChain
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.imagecapture.NoMetadataImageReader
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.renderer
import androidx.camera.core.processing.util.GLUtils.InputFormat
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.media3.exoplayer.source.MediaSourceEventListener.EventDispatcher
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.TrackInfos
import com.google.common.collect.ImmutableList
import app.preferences2.Logger2 as AppLog
import callbacks.TokenListener as TokenForwarder
import com.capacitorjs.plugins.filesystem.FilesystemPlugin
import androidx.activity.result.ActivityResult
import com.getcapacitor.CapacitorLambdas
import com.getcapacitor.PluginCall
import com.getcapacitor.plugin.util.HttpRequestHandler
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.location.FusedLocationProviderClient
import android.location.Location
import tracking.TrackingClient
import com.google.firebase.messaging.EnhancedIntentService
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.events.Publisher
import com.zenvoto.core.api.result.CompletionListener
import com.renvivel.common.rx.Singles
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.SingleEmitter
import futures.CallbackListener
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

/** Shared callback implementation; [mode] selects the behaviour each callback runs. */
class r_2(
    val first: Any?,
    val mode: Int,
    val second: Any?
  ) : CallbackToFutureAdapter.Resolver<Any?>, ImageReaderProxy.OnImageAvailableListener, androidx.media3.common.util.Consumer<Any>, ListenerSet.Event<Any>, HttpRequestHandler.ProgressEmitter, io.reactivex.SingleOnSubscribe<Any?>, ListenerSet.IterationFinishedEvent<Any>, Publisher, SurfaceRequest.TransformationInfoListener, Continuation<Any?, Any?>, OnCompleteListener<Any?> {

    /**
     * Mode 13 reaches the default branch of dispatch, which reports the time with the value.
     */
    constructor(eventContext: AnalyticsListener.EventTime, value: Any?, time: Long) : this(eventContext, 13, value) { this.time = time }

    /**
     * Zero unless the EventTime constructor set it. Only the fallback branch of invoke(listener)
     * reads it, passing it to onRenderedFirstFrame.
     */
    private var time = 0L

    /**
     * Mode 29 reaches the else branch of attachCompleter. That branch treats first as the camera
     * info and second as the list that collects the one-shot capture callback.
     */
    constructor(captureSource: CameraInfoInternal, bitmapDecoder: androidx.camera.core.impl.Observable.Observer<*>, results: ArrayList<Any?>) : this(captureSource, 29, results)

    /**
     * The arguments are stored in reverse order, cameraX as first and initializer as second, which
     * is the layout the mode 25 branch of attachCompleter casts to.
     */
    constructor(initializer: ProcessCameraProvider, cameraX: CameraX) : this(cameraX, 25, initializer)

    /**
     * YUV input is chosen only when the request is 10-bit HDR and the transformation info has a
     * camera transform. For example, a 10-bit HDR request without a camera transform still gets
     * DEFAULT.
     */
    override fun onTransformationInfoUpdate(info: SurfaceRequest.TransformationInfo) {
        val holder = first as DefaultSurfaceProcessor
        val request = second as SurfaceRequest
        val format: InputFormat = if (request.dynamicRange.is10BitHdr() && info.hasCameraTransform()) {
            InputFormat.YUV
        } else {
            InputFormat.DEFAULT
        }
        // The format is set on the processor's renderer each time the transformation info changes,
        // so the latest update decides the input format.
        val renderer = holder.renderer
        renderer.setInputFormat(format)
    }

    /**
     * The window index and media period id come from the captured dispatcher, not from the
     * listener, so every listener receives the same identifiers together with the captured load
     * data.
     */
    override fun accept(listener: Any) {
        val dispatcher = first as EventDispatcher
        val loadData = second as MediaLoadData
        (listener as MediaSourceEventListener).onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, loadData)
    }

    override fun invoke(listener: Any) {
        // Modes 6 to 12 each map to one listener method. Every other mode, including 13, forwards
        // second untyped, with the stored time, to onRenderedFirstFrame.
        when (mode) {
            6 -> {
                val eventContext = first as AnalyticsListener.EventTime
                val state = second as Metadata
                (listener as AnalyticsListener).onMetadata(eventContext, state)
            }
            7 -> {
                val eventContext = first as AnalyticsListener.EventTime
                val metadata = second as MediaMetadata
                (listener as AnalyticsListener).onMediaMetadataChanged(eventContext, metadata)
            }
            8 -> {
                val eventContext = first as AnalyticsListener.EventTime
                val error = second as PlaybackException
                (listener as AnalyticsListener).onPlayerError(eventContext, error)
            }
            9 -> {
                val eventContext = first as AnalyticsListener.EventTime
                val tracks = second as Tracks
                (listener as AnalyticsListener).onTracksChanged(eventContext, tracks)
            }
            10 -> {
                val eventContext = first as AnalyticsListener.EventTime
                val loadData = second as MediaLoadData
                (listener as AnalyticsListener).onDownstreamFormatChanged(eventContext, loadData)
            }
            11 -> {
                val eventContext = first as AnalyticsListener.EventTime
                val stats = second as DecoderCounters
                (listener as AnalyticsListener).onVideoEnabled(eventContext, stats)
            }
            12 -> {
                val eventContext = first as AnalyticsListener.EventTime
                val videoSize = second as VideoSize
                (listener as AnalyticsListener).onVideoSizeChanged(eventContext, videoSize)
                val width = videoSize.width
            }
            else -> {
                // A null second throws at the !! below before the listener is called.
                val eventContext = first as AnalyticsListener.EventTime
                val value = second
                (listener as AnalyticsListener).onRenderedFirstFrame(eventContext, value!!, time)
            }
        }
    }

    /**
     * The reader passed in is ignored, and the consumer receives the captured reader instead. Mode
     * 1 expects a SafeCloseImageReaderProxy, and any other mode expects a NoMetadataImageReader.
     */
    override fun onImageAvailable(value: ImageReaderProxy) {
        when (mode) {
            1 -> {
                val source = first as SafeCloseImageReaderProxy
                val consumer = second as ImageReaderProxy.OnImageAvailableListener
                consumer.onImageAvailable(source)
            }
            else -> {
                val source = first as NoMetadataImageReader
                val consumer = second as ImageReaderProxy.OnImageAvailableListener
                consumer.onImageAvailable(source)
            }
        }
    }

    /**
     * Runs as the end-of-iteration event. It pairs the accumulated flags with the collector's
     * event times and hands the bundle to the listener together with the captured player.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        val collector = first as DefaultAnalyticsCollector
        val player = second as Player
        val eventListener = listener as AnalyticsListener
        // The collector's map is read at call time, so it holds whatever event times the collector
        // has recorded by the end of this iteration.
        val eventContexts = collector.eventTimes
        // Every flagged key must have a context; Events throws on a missing entry.
        val bundle = AnalyticsListener.Events(flags, eventContexts)
        eventListener.onEvents(player, bundle)
    }

    /**
     * Fans the event out in order, to first and then to second. If the first publisher throws, the
     * second never sees the event.
     */
    override fun publish(payload: com.google.firebase.events.Event<*>) {
        val firstSource = first as Publisher
        val secondSource = second as Publisher
        firstSource.publish(payload)
        secondSource.publish(payload)
    }

    /**
     * Progress and total are passed through as given, including nulls, together with the captured
     * call and plugin.
     */
    override fun emit(progress: Int?, total: Int?) {
        CapacitorLambdas.filesystemProgress(first as PluginCall, second as FilesystemPlugin, progress, total)
    }

    /**
     * Each branch returns a label string, which CallbackToFutureAdapter uses to describe the
     * future. The completer is resolved later by camera initialization, by other code through the
     * stored reference, by the chained future, or by the first capture result.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return when (mode) {
            0 -> {
                val cameraX = first as CameraX
                val context = second as Context
                val executor: Executor = cameraX.cameraExecutor
                // The start time is taken on the calling thread before posting, so the retry logic
                // measures elapsed time from this call. The attempt count starts at 1.
                val elapsedRealtime: Long = SystemClock.elapsedRealtime()
                // Initialization runs on the camera executor, so this method returns before
                // initialization does.
                executor.execute { cameraX.initAndRetryRecursively(executor, elapsedRealtime, 1, context, completer) }
                "CameraX initInternal"
            }
            // Mode 2 only stores the completer in the shared AtomicReference, and whoever reads
            // that reference resolves it. The label includes the request's hash code so concurrent
            // requests can be told apart.
            2 -> {
                val request = first as SurfaceRequest
                (second as AtomicReference<Any?>).set(completer)
                "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            25 -> {
                val initializer = second as ProcessCameraProvider
                val cameraX = first as CameraX
                // The chain is built and its listener attached while holding the provider's lock.
                synchronized(initializer.lock) {
                    // Starting from an already-completed null future makes
                    // cameraX.initializeFuture be fetched when transformAsync runs, inside the
                    // lock, rather than earlier.
                    val start = FutureChain.from(Futures.immediateFuture<Void?>(null))
                    val function = { _: Void? -> cameraX.initializeFuture }
                    val chained = Futures.transformAsync(start, function, CameraXExecutors.directExecutor())
                    val callback = object : FutureCallback<Void?> {
                        // On success the future resolves to the CameraX instance itself, not to
                        // the Void result of initialization.
                        override fun onSuccess(result: Void?) { completer.set(cameraX) }
                        override fun onFailure(t: Throwable) { completer.setException(t) }
                    }
                    val executor = CameraXExecutors.directExecutor()
                    // The listener is attached with the direct executor, so the completer is
                    // resolved on whatever thread completes the chained future.
                    chained.addListener(CallbackListener(chained, 0, callback), executor)
                }
                "ProcessCameraProvider-initializeCameraX"
            }
            else -> {
                val captureSource = first as CameraInfoInternal
                val callbacks = second as ArrayList<Any?>
                val callback = object : CameraCaptureCallback() {
                    // The first completed capture ends the wait and unregisters the callback.
                    override fun onCaptureCompleted(captureConfigId: Int, cameraCaptureResult: CameraCaptureResult) {
                        completer.set(null)
                        captureSource.removeSessionCaptureCallback(this)
                    }
                }
                // The callback is added to the list before it is registered with the camera.
                callbacks.add(callback)
                captureSource.addSessionCaptureCallback(CameraXExecutors.directExecutor(), callback)
                "waitForCaptureResult"
            }
        }
    }

    /**
     * Builds one track candidate per format in the group. Mode 20 builds video candidates, with
     * second holding per-group flags indexed by groupIndex, and any other mode builds text
     * candidates labelled with second.
     */
    fun createCandidates(groupIndex: Int, group: TrackGroup, support: IntArray): ImmutableList<Any> {
        return when (mode) {
            20 -> {
                val selector = first as DefaultTrackSelector.Parameters
                val groupFlags = (second as IntArray)[groupIndex]
                val viewportWidth = selector.viewportWidth
                val viewportHeight = selector.viewportHeight
                val orientationMayChange = selector.viewportOrientationMayChange
                // Smallest pixel count among formats large enough to fill the viewport.
                var maxPixels: Int
                // A viewport dimension of Int.MAX_VALUE means no viewport is set, and then no
                // bound is computed. If a viewport is set but no format passes the test below,
                // maxPixels also stays at Int.MAX_VALUE.
                if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
                    maxPixels = Int.MAX_VALUE
                    for (index in 0 until group.length) {
                        val format = group.getFormat(index)
                        val width = format.width
                        val height = format.height
                        if (width > 0 && height > 0) {
                            val targetWidth: Int
                            val targetHeight: Int
                            // Targets are swapped when orientation may change and the format's
                            // landscape-ness differs from the viewport's. For example, a 720x1280
                            // format against a 1920x1080 viewport gets a target of 1080x1920.
                            if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                targetHeight = viewportWidth
                                targetWidth = viewportHeight
                            } else {
                                targetWidth = viewportWidth
                                targetHeight = viewportHeight
                            }
                            val scaledWidth = width * targetHeight
                            val scaledHeight = height * targetWidth
                            // Fits the format's aspect ratio inside the target box. For a
                            // 1920x1080 format and a 1920x1080 target, both products are
                            // 2,073,600, so fitted is (1920, ceil(2073600/1920)) = (1920, 1080).
                            val fitted: Point = if (scaledWidth >= scaledHeight) {
                                Point(targetWidth, Util.ceilDivide(scaledHeight, width))
                            } else {
                                Point(Util.ceilDivide(scaledWidth, height), targetHeight)
                            }
                            val formatWidth = format.width
                            val pixels = formatWidth * height
                            // Each dimension may be up to 2 percent short of the fitted size. For
                            // a fitted size of 1920x1080 the minimums are 1881 and 1058, so a
                            // 1920x1080 format qualifies, and maxPixels becomes 2,073,600 when
                            // that is the smallest qualifying size.
                            if (formatWidth >= (fitted.x * 0.98f).toInt() && height >= (fitted.y * 0.98f).toInt() && pixels < maxPixels) {
                                maxPixels = pixels
                            }
                        }
                    }
                } else {
                    maxPixels = Int.MAX_VALUE
                }
                val builder = ImmutableList.builder<Any>()
                for (index in 0 until group.length) {
                    val format = group.getFormat(index)
                    val width = format.width
                    val height: Int = format.height
                    // An unknown width or height, given as -1, makes the pixel count -1.
                    val pixels: Int = if (width != -1 && height != -1) {
                        width * height
                    } else {
                        -1
                    }
                    // When a bound exists, a format of unknown size never counts as within the
                    // viewport, and neither does any format larger than the smallest qualifying
                    // one.
                    val withinViewport = maxPixels == Int.MAX_VALUE || pixels != -1 && pixels <= maxPixels
                    // Support is looked up per track, while the flags are the same for every track
                    // in this group.
                    builder.add(TrackInfos.video(groupIndex, group, index, selector, support[index], groupFlags, withinViewport))
                }
                builder.build()
            }
            else -> {
                val selector = first as DefaultTrackSelector.Parameters
                val label = second as String
                val builder = ImmutableList.builder<Any>()
                for (index in 0 until group.length) {
                    // Every text candidate in the group gets the same captured label.
                    builder.add(TrackInfos.text(groupIndex, group, index, selector, support[index], label))
                }
                builder.build()
            }
        }
    }

    /**
     * Under the lock of first, removes key from tokenRequestsOf(first) and then returns the
     * incoming task unchanged, so the continuation's result is the original task whether it
     * succeeded or failed.
     */
    override fun then(task: Task<Any?>): Any? {
        val deduplicator = first!!
        val key = second as String
        synchronized(deduplicator) {
            tokenRequestsOf(deduplicator).remove(key)
            return task
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (mode) {
            24 -> {
                val forwarder = first as TokenForwarder
                if (task.isSuccessful) {
                    val token = task.result as String?
                    AppLog.debug(
                        "GetAndForwardFirebasePushTokenUseCase",
                        "Fetching FCM registration token successful."
                    )
                    // A successful task with a null result throws here, after the success message
                    // has been logged.
                    forwarder.forward(token!!)
                } else {
                    // Every failure is logged as a warning, including a null exception. The two
                    // IOException checks that follow test the same condition.
                    val error: Exception? = task.exception
                    AppLog.warnWithThrowable("GetAndForwardFirebasePushTokenUseCase", "Fetching FCM registration token failed", error)
                    val isIoError = error is IOException
                    if (isIoError) {
                        val message = (error as IOException).message
                        // The match is case-sensitive. Only an IOException whose message contains
                        // TOO_MANY_REGISTRATIONS is escalated to an error log.
                        if (message != null && message.contains("TOO_MANY_REGISTRATIONS", false)) {
                            AppLog.errorWithThrowable("GetAndForwardFirebasePushTokenUseCase", "Fetching FCM registration token failed", error)
                        }
                    }
                    if (isIoError) {
                        val message = (error as IOException).message
                        if (message != null && message.contains("TOO_MANY_REGISTRATIONS", false)) {
                            // The stored token is deleted only in the same TOO_MANY_REGISTRATIONS
                            // case, and the deletion task is not awaited.
                            val instance: FirebaseMessaging = FirebaseMessaging.getInstance()
                            // Nothing is scheduled when no token is stored. Otherwise a fresh
                            // single-thread executor deletes it.
                            instance.deleteToken()
                        }
                    }
                }
            }
            26 -> {
                val client = first as TrackingClient
                val listener = second as CompletionListener
                // The cast requires the tracking client's api to be a FusedLocationProviderClient.
                val api = client.api as FusedLocationProviderClient
                // getLastLocation() builds this read call (doRead with method key 2414).
                val pending: Task<Location>? = api.lastLocation
                // No listener is attached when no task is returned, so the CompletionListener is
                // never called in that case. On success it receives null, which means no error.
                if (pending != null) {
                    // Success and failure are both delivered on the MAIN executor. The location itself goes to
                    // the SDK's geofence part, which the stand-in does not rebuild.
                    pending.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { listener.onCompleted(null) }
                }
                // A failure passes the task's exception to the same listener that success reports
                // to.
                if (pending != null) {
                    pending.addOnFailureListener(TaskExecutors.MAIN_THREAD) { listener.onCompleted(it) }
                }
            }
            else -> (first as EnhancedIntentService).finishTask(second as Intent)
        }
    }

    /**
     * Forwards the captured Uri, the captured ValueCallback and the activity result unchanged to
     * the image capture handler.
     */
    fun onActivityResult(result: ActivityResult) {
        CapacitorLambdas.imageCaptureResult(first as Uri, second as ValueCallback<*>, result)
    }

    /**
     * Bridges the captured future into the emitter, using the captured executor.
     */
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        Singles.bridgeFuture(first as ListenableFuture<Any?>, second as Executor, emitter)
    }

}
