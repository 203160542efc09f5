/*
 * Packs many small deferred actions into one Runnable: the kind given at construction picks a
 * branch of run, and that branch casts arg1 and arg2 to the types it needs. The branches cover
 * chaining for the serial executor, delivering deferred providers, setting thread priority,
 * bridging callables to completers and task sources, setting up and closing camera surfaces,
 * forwarding media events, persisting non-fatal crash events, reporting results to listeners, and
 * removing draw listeners. A caller must pair each kind with arguments of the matching types,
 * because a mismatch shows up only when run executes, as a ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch6

import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.StrictMode
import android.util.Log
import android.view.Surface
import android.view.View
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.a0_2
import androidx.camera.core.r_2
import app.camera2.SurfaceCleanupConsumer
import androidx.camera.view.PreviewView
import app.camera3.TextureViewImpl
import app.client.ClientHolder
import app.collect.Collector
import app.collect.Item
import app.collect.Sink
import app.common2.Payload
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import app.components.Deferred
import app.components.Pending
import androidx.media3.common.VideoSize
import app.context.WorkContext
import app.context.delegate
import androidx.media3.exoplayer.analytics.readingEventTime
import androidx.media3.exoplayer.analytics.send
import app.control.Controller
import kotlinx.coroutines.CancellableContinuation
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.FrameCallback
import app.entries.Listener as ListenerEntry
import androidx.media3.common.util.Util
import app.eventdispatch.MessageEvent
import app.common.EventBus
import androidx.core.util.Consumer
import app.futures.CompleterHolder
import androidx.camera.core.processing.util.GLUtils
import app.intents.IntentTaskFactory
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.processing.*
import com.google.firebase.inject.Provider
import com.google.firebase.inject.Deferred.DeferredHandler
import ga.c_2 as MethodTarget
import app.registry.Registry
import app.reporting.CrashCore
import app.reporting.delegate
import androidx.camera.core.Preview
import androidx.camera.view.target
import response.ResponseModel as EventResult
import outcome.Try as ResultWrapper
import app.startup3.AppStartDrawListener
import app.startup3.WarmResumeDrawListener
import hl.b_2 as ClientInvocationHandler
import java.util.concurrent.Callable
import com.google.android.gms.tasks.TaskCompletionSource
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import app.threads.ThreadConfig
import app.ui.screens.Broadcaster
import app.ui.screens.Listener
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.resultFuture
import app.ui.screens.Token
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.zenvoto.core.api.ResponseErrorException
import com.zenvoto.core.api.result.ResultListener
import com.zenvoto.mobileengage.client.ClientServiceInternal
import com.google.common.util.concurrent.ListenableFuture
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.android.HandlerContext

/**
 * arg1 and arg2 have no fixed type; each branch of run reads them as different classes.
 */
class TaskRunner(val arg1: Any, val kind: Int, val arg2: Any) :
    Runnable {
    /**
     * Builds a kind-6 runner: the task goes in arg1 and the config in arg2, matching the casts in
     * that branch.
     */
    constructor(config: ThreadConfig, task: Runnable) : this(task, 6, config)

    override fun run() {
        when (kind) {
            0 -> {
                // The finally block starts the next queued command even when this one throws, so
                // one failing command does not stall the serial queue.
                val executor = arg2 as SerialExecutor
                try {
                    (arg1 as Runnable).run()
                } finally {
                    executor.scheduleNext()
                }
            }

            1 -> {
                // Appends the entry to the registry's entries.
                val registry = arg1 as Registry
                val entry = arg2 as ListenerEntry
                registry.entries.add(entry)
            }

            2 -> {
                val pending = arg1 as Deferred
                val value = arg2 as Provider<Any?>
                // A second provide is rejected before any state changes.
                if (pending.payload !== Deferred.NOT_PROVIDED) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                val sink: DeferredHandler<Any?>?
                synchronized(pending.target) {
                    sink = pending.source
                    pending.source = null
                    pending.payload = value
                }
                // The handler is called after the lock is released. The !! throws
                // NullPointerException if no handler was waiting.
                sink!!.handle(value)
            }

            3 -> {
                val pending = arg1 as Pending
                val value = arg2 as Provider<Any?>
                synchronized(pending.target) {
                    // While values is null, the provider itself is queued in payloads. Once values
                    // exists, the provider is resolved at once with get() and its result is
                    // stored.
                    if (pending.values == null) {
                        pending.payloads.add(value)
                    } else {
                        pending.values!!.add(value.get())
                    }
                }
            }

            // Builds a task from the intent and runs it on the current thread.
            4 -> (arg1 as IntentTaskFactory).create(arg2 as Intent).run()
            // Resumes the continuation with Unit in the handler context without dispatching, so it
            // resumes directly on the current thread.
            5 -> with(arg1 as CancellableContinuation<Unit>) { (arg2 as HandlerContext).resumeUndispatched(Unit) }
            6 -> {
                val config = arg2 as ThreadConfig
                val task = arg1 as Runnable
                // The priority and the optional StrictMode policy apply to the current thread
                // before the task runs, and they stay set after it returns.
                android.os.Process.setThreadPriority(config.priority)
                val policy = config.policy
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                task.run()
            }

            7 -> {
                val future = arg1 as Callable<Any?>
                // Any Exception from the callable goes to setException. Errors are not caught and
                // propagate out of run.
                val completer = (arg2 as CompleterHolder).completer as Completer<Any?>
                try {
                    completer.set(future.call())
                } catch (e: Exception) {
                    completer.setException(e)
                }
            }

            8 -> {
                val processor = arg1 as DefaultSurfaceProcessor
                val session = arg2 as SurfaceOutput
                // Gets the output's surface and registers a kind-1 cleanup consumer that receives
                // the output's events on the processor executor.
                val wrapped = session.getSurface(processor.executor, SurfaceCleanupConsumer(processor, 1, session) as Consumer<SurfaceOutput.Event>)
                // The surface is registered with the renderer and stored under its output, so
                // later steps can find it by the same key.
                processor.renderer.registerOutputSurface(wrapped)
                processor.outputSurfaces.put(session, wrapped)
            }

            9 -> {
                val processor = arg1 as DefaultSurfaceProcessor
                val request = arg2 as SurfaceRequest
                // The count rises before the GL checks, so it is incremented even if a check then
                // throws.
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                // Both checks throw unless the renderer is initialized and this code runs on the
                // renderer's GL thread, where the texture is created.
                GLUtils.checkInitializedOrThrow(renderer.initialized as AtomicBoolean, true)
                GLUtils.checkGlThreadOrThrow(renderer.glThread as Thread)
                val textureName = renderer.textureName
                // The texture wraps the renderer's texture name and takes the requested size; for
                // example, a 1280x720 resolution gives a 1280 by 720 default buffer.
                val texture = SurfaceTexture(textureName)
                val size = request.resolution
                texture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(texture)
                val executor = processor.executor
                // The transformation-info listener is registered before the surface is provided, so
                // an update in between still reaches the processor.
                request.setTransformationInfoListener(executor, r_2(processor, 22, request))
                // The surface is handed over on the processor executor, together with the texture
                // and surface for TextureCallback.
                request.provideSurface(surface, executor, TextureCallback(processor, request, texture, surface))
                // Frame-available callbacks go to the processor on the processor's handler thread.
                texture.setOnFrameAvailableListener(processor, processor.handler)
            }

            10 -> {
                // Sends a request-close event for this output to the consumer currently in the
                // reference; if the reference holds null, the cast throws.
                val session = arg1 as SurfaceOutput
                ((arg2 as AtomicReference<*>).get() as Consumer<Any?>)
                    .accept(SurfaceOutput.Event.of(SurfaceOutput.Event.EVENT_REQUEST_CLOSE, session))
            }

            11 -> {
                // Delivers the item, paired with Unit, through the collector viewed as a Sink.
                val collector = arg1 as Collector
                val item = arg2 as Item
                (collector as Sink).deliver(item, Unit)
            }

            12 -> {
                val processor = arg1 as DualSurfaceProcessor
                val request = arg2 as SurfaceRequest
                // Set up like kind 9, except that the texture name depends on whether the request
                // is primary or secondary.
                processor.inputSurfaceCount++
                val renderer = processor.renderer
                val primary = request.isPrimary
                val size = request.resolution
                GLUtils.checkInitializedOrThrow(renderer.initialized as AtomicBoolean, true)
                GLUtils.checkGlThreadOrThrow(renderer.glThread as Thread)
                val textureName = if (primary) renderer.primaryTextureName else renderer.secondaryTextureName
                val texture = SurfaceTexture(textureName)
                texture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(texture)
                request.provideSurface(surface, processor.executor, FrameCallback(processor, texture, surface))
                // Only the secondary texture gets a frame-available listener here; the primary
                // texture is stored without one.
                if (primary) {
                    processor.primarySurfaceTexture = texture
                } else {
                    processor.secondarySurfaceTexture = texture
                    texture.setOnFrameAvailableListener(processor, processor.handler)
                }
            }

            13 -> {
                val processor = arg1 as DualSurfaceProcessor
                val session = arg2 as SurfaceOutput
                // The dual-processor version of kind 8, with a kind-3 cleanup consumer.
                val wrapped = session.getSurface(processor.executor, SurfaceCleanupConsumer(processor, 3, session) as Consumer<SurfaceOutput.Event>)
                processor.renderer.registerOutputSurface(wrapped)
                processor.outputSurfaces.put(session, wrapped)
            }

            14 -> {
                val holder = arg1 as VideoRendererEventListener.EventDispatcher
                val consumer = arg2 as VideoSize
                val context = holder.delegate as WorkContext
                val level = Util.SDK_INT
                // Sends listener event 25 to the host with the video size.
                context.host.listeners.sendEvent(25, a0_2(consumer, 7))
            }

            15 -> {
                val holder = arg1 as VideoRendererEventListener.EventDispatcher
                val message = arg2 as String
                val context = holder.delegate as WorkContext
                val level = Util.SDK_INT
                val dispatcher = context.host.dispatcher
                // The same event time goes into both the send and the MessageEvent, so both carry
                // one moment; 1019 is the event id.
                val eventTime = dispatcher.readingEventTime()
                dispatcher.send(eventTime, 1019, MessageEvent(eventTime, message, 1))
            }

            16 -> {
                val holder = arg1 as ClientHolder
                val bus = arg2 as EventBus
                val storage = holder.storage
                // Device info is tracked only when nothing is stored or the stored value differs
                // from the current payload; a match skips the call.
                if (storage.get() == null || storage.get() != holder.deviceInfo.payload()) {
                    val client = holder.clientService
                    // The client is wrapped twice: first by ClientInvocationHandler, then by a
                    // MethodTarget whose runner posts each call to the bus's core handler, so the
                    // call below passes through both layers. Each proxy implements only the
                    // interfaces its class declares directly.
                    val proxied = Proxy.newProxyInstance(
                        client.javaClass.classLoader,
                        client.javaClass.interfaces,
                        ClientInvocationHandler(client)
                    ) as ClientServiceInternal
                    val wrapped = Proxy.newProxyInstance(
                        proxied.javaClass.classLoader,
                        proxied.javaClass.interfaces,
                        MethodTarget(proxied) { bus.coreHandler.post(it) }
                    ) as ClientServiceInternal
                    wrapped.trackDeviceInfo(null)
                }
            }

            17 -> {
                val broadcaster = arg1 as Broadcaster
                val payload = arg2 as Payload
                // Listeners are notified with false while the broadcaster lock is held. The size
                // is read once, so only listeners present at the start are visited.
                synchronized(broadcaster.lock) {
                    val listeners = broadcaster.listeners
                    val size = listeners.size
                    var i = 0
                    while (i < size) {
                        val listener = listeners[i]
                        i++
                        (listener as Listener).onEvent(payload, false)
                    }
                }
            }

            18 -> {
                val task = arg1 as WorkerWrapper
                val future = arg2 as ListenableFuture<*>
                // Passes cancellation along: if the worker's result future was cancelled, the
                // given future is cancelled with interruption allowed; otherwise nothing happens.
                if (task.resultFuture.isCancelled) {
                    future.cancel(true)
                }
            }

            // Calls updateFlag with false for the named flag.
            19 -> (arg1 as CrashCore).updateFlag(arg2 as String, false)
            20 -> {
                val reporter = arg1 as CrashlyticsCore
                val th = arg2 as Throwable
                val crashCore = reporter.delegate as CrashCore
                val thread = Thread.currentThread()
                // The thread and the time are captured first, so the stored event records the
                // calling thread and the moment this branch started.
                val millis = System.currentTimeMillis()
                val crashHandler = crashCore.crashHandler
                // No non-fatal is written while a crash is being handled; a missing crash handler
                // counts as not handling one.
                if (crashHandler == null || !crashHandler.handlingCrash.get()) {
                    // Integer division drops the remainder: 12345 ms becomes 12 s.
                    val seconds = millis / 1000L
                    val sessionId = crashCore.sessionId()
                    // With no open session, the event is dropped and only a warning is logged.
                    if (sessionId == null) {
                        Log.w(
                            "FirebaseCrashlytics",
                            "Tried to write a non-fatal exception while no session was open.",
                            null
                        )
                    } else {
                        val writer = crashCore.eventWriter
                        val message = "Persisting non-fatal event for session $sessionId"
                        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                            Log.v("FirebaseCrashlytics", message, null)
                        }
                        // Stored as an "error" event with the time in seconds and false as the
                        // last argument.
                        writer.persist(th, thread, sessionId, "error", seconds, false)
                    }
                }
            }

            // Posts the token to the controller's dispatcher with 3.
            21 -> (arg1 as Controller).dispatcher.post(arg2 as Token, 3)
            // Builds a ResponseErrorException from the response's status code, message and body,
            // and reports it as the error with a null value.
            22 -> (arg1 as ResultListener<Any?>).onResult(
                ResultWrapper(
                    null,
                    (arg2 as EventResult).let {
                        ResponseErrorException(
                            it.statusCode,
                            it.message,
                            it.body
                        )
                    })
            )

            // Reports the exception as the error with a null value.
            23 -> (arg1 as ResultListener<Any?>).onResult(ResultWrapper(null, arg2 as Exception))
            // Reports the list as the value with no error.
            24 -> (arg1 as ResultListener<Any?>).onResult(
                ResultWrapper(
                    arg2 as ArrayList<Any?>,
                    null
                )
            )

            25 -> {
                val supplier = arg1 as Callable<Any?>
                val source = arg2 as TaskCompletionSource<Any?>
                // Same bridging as kind 7, but for a TaskCompletionSource: any Exception from the
                // callable becomes the task's failure.
                try {
                    source.setResult(supplier.call())
                } catch (e: Exception) {
                    source.setException(e)
                }
            }

            26 -> {
                // Passes the request to the surface provider of the PreviewView that this provider
                // targets.
                val parser = arg1 as Preview.SurfaceProvider
                val request = arg2 as SurfaceRequest
                (parser.target as PreviewView).surfaceProvider.onSurfaceRequested(request)
            }

            27 -> {
                val textureView = arg1 as TextureViewImpl
                val request = arg2 as SurfaceRequest
                val surfaceRequest = textureView.surfaceRequest
                // Request and future are cleared only if the finished request is the one held, so
                // a newer request is kept; the callback is released in either case.
                if (surfaceRequest != null && surfaceRequest === request) {
                    textureView.surfaceRequest = null
                    textureView.surfaceFuture = null
                }
                val session = textureView.callback
                // The field is nulled after release, so a later call finds nothing and does not
                // release it again.
                if (session != null) {
                    session.release()
                    textureView.callback = null
                }
            }

            28 -> {
                val view = arg1 as View
                val listener = arg2 as AppStartDrawListener
                val observer = view.viewTreeObserver
                // A ViewTreeObserver that is no longer alive throws IllegalStateException on
                // changes, so the listener is removed only while it is alive.
                if (observer.isAlive) {
                    observer.removeOnDrawListener(listener)
                }
            }

            else -> {
                val view = arg1 as View
                val listener = arg2 as WarmResumeDrawListener
                val observer = view.viewTreeObserver
                if (observer.isAlive) {
                    observer.removeOnDrawListener(listener)
                }
            }
        }
    }
}
