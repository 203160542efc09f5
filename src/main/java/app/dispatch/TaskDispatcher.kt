/*
 * Bundles many small deferred actions into one Runnable. Both constructors store a target, an
 * integer kind, a payload and an extra, and run() picks a branch by kind, casts the three slots to
 * the types that branch expects and performs its action. Kinds 0 to 23 each have their own branch,
 * and any other value falls into the RequestMonitor branch. Many branches read or write private
 * members of library objects through privateField, setPrivateField and callPrivate, which is why
 * invisible-member and unchecked-cast warnings are suppressed. A dispatcher keeps nothing beyond
 * its four constructor values, so a kind paired with wrong slot types fails at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.util.ArrayMap
import android.util.Log
import android.util.Pair
import android.util.Size
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import androidx.camera.core.SurfaceRequest
import androidx.fragment.app.SpecialEffectsController
import app.reflect.privateField
import app.reflect.callPrivate
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import app.common2.CompletionHandlerProxy as CompletionHandlerHolder
import app.common2.MultiRoleHandler
import app.common2.MultiRoleHolder
import app.compat.MultiHolder
import emoji.EmojiInitializer as EmojiConfigHolder
import androidx.media3.exoplayer.analytics.AnalyticsCollector
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.video.VideoRendererEventListener
import com.google.firebase.messaging.EnhancedIntentService
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.camera2.internal.compat.workaround.RequestMonitor
import androidx.emoji2.text.ConfigLoaders
import app.licenses.LoaderCallbackAdapter
import app.dispatch4.HandlerActivityState
import app.log.UncaughtExceptionBridge
import androidx.media3.common.Format
import request.RequestModel
import http.ExecutorCallbackCall as HttpCall
import retrofit2.Callback
import retrofit2.Response
import app.ordering.SortComparator
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import app.requests.RequestSubmitter
import app.shared.util.createEmojiFontConfig
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.lifecycle.Observer
import androidx.compose.foundation.text.contextmenu.internal.FloatingTextActionModeCallback
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.internal.TextActionModeCallback
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import app.reflect.setPrivateField
import com.google.android.gms.tasks.TaskCompletionSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.emoji2.text.EmojiCompat
import androidx.work.impl.ExecutionListener
import androidx.work.impl.Processor
import androidx.work.impl.WorkerWrapper
import androidx.work.Logger
import androidx.work.impl.model.generationalId
import androidx.camera.core.impl.LiveDataObservable
import com.zenvoto.core.CoreCompletionHandler
import com.zenvoto.core.activity.ActivityLifecycleAction
import com.zenvoto.core.api.result.CompletionListener
import com.getcapacitor.cordova.MockCordovaWebViewImpl
import com.getcapacitor.Bridge
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runnable, выполняющий одно из действий, выбранное по полю [kind].
 */
class TaskDispatcher(
    val target: Any?,
    val kind: Int,
    val payload: Any?,
    val extra: Any?
) : Runnable {

    /**
     * Takes kind before target and narrows extra to String?, then forwards to the primary
     * constructor in its own order, so both argument orders build the same dispatcher.
     */
    constructor(kind: Int, target: Any?, payload: Any?, extra: String?) : this(target, kind, payload, extra)

    override fun run() {
        // No branch checks that its slots match its kind; the creator must pair each kind with the
        // types cast below, or run() throws ClassCastException.
        when (kind) {
            0 -> {
                // Передаём событие In-App в пользовательский EventHandler
                val json = target as JSONObject
                val repo = payload as JsonEventForwarder
                val eventName = extra as String?
                val attrs = json.optJSONObject("payload")
                val activity = repo.currentActivityProvider.get()
                // The event is dropped silently unless both an event name and a current activity
                // exist; attrs is null when the JSON has no "payload" object and is passed on as
                // null.
                if (eventName != null && activity != null) {
                    // With no eventHandler set, the safe call makes this whole step do nothing.
                    repo.inAppInternal.eventHandler?.handleEvent(activity, eventName, attrs)
                }
            }
            1 -> {
                // Завершение транзиции view
                val holder = target as ViewGroup
                val view = payload as View?
                val tx = extra as SpecialEffectsController.Effect
                // The container's transition for view ends first; only then is the effect's
                // operation, read from the private animationInfo field of tx, told that tx is
                // complete.
                holder.endViewTransition(view)
                (tx.privateField("animationInfo") as androidx.fragment.app.DefaultSpecialEffectsController.SpecialEffectsInfo).operation.completeEffect(tx)
            }
            2 -> {
                // Обновление очереди периодов в трекере
                val core = target as Any
                // res may be null, and the builder is only read here.
                val exs = payload as ImmutableList.Builder<MediaSource.MediaPeriodId>
                val res = extra as MediaSource.MediaPeriodId?
                // The queue's collector (private in media3's MediaPeriodQueue) hands the new queue
                // and reading period to its period tracker.
                val collector = core.privateField("analyticsCollector") as AnalyticsCollector
                // build() takes a snapshot of the period ids added so far, so later additions to
                // exs do not change queue.
                val queue = exs.build()
                // The tracker takes the first period as playing and extra as reading, finds the
                // current period only when unset, and updates its timelines.
                collector.updateMediaPeriodQueueInfo(queue, res)
            }
            3 -> {
                // target is an inner object: its this$0 field leads to the enclosing instance,
                // whose eventListener field holds the collector.
                val video = target as Any
                // first carries the window index and second the optional period id, in the order
                // onDownstreamFormatChanged takes them.
                val p = payload as Pair<*, *>
                // info is required to be non-null by the !! below, so a null MediaLoadData throws
                // instead of being skipped.
                val info = extra as MediaLoadData?
                (video.privateField("this\$0")!!.privateField("eventListener") as AnalyticsCollector).onDownstreamFormatChanged(p.first as Int, p.second as MediaSource.MediaPeriodId?, info!!)
            }
            // Runs the script in extra on the bridge's WebView and hands its string result to the
            // ValueCallback in payload.
            4 -> {
                (target as Bridge).webView.evaluateJavascript(extra as String, payload as ValueCallback<String>)
            }
            // The mock's view is cast to WebView, so any other view type throws ClassCastException
            // here.
            5 -> {
                // аналогично, но для MockCordovaWebViewImpl
                ((target as MockCordovaWebViewImpl).view as android.webkit.WebView).evaluateJavascript(extra as String, payload as ValueCallback<String>)
            }
            6 -> {
                // Перерегистрация наблюдателя LiveData
                val core = target as LiveDataObservable<*>
                // payload is the observer being replaced and may be null, while extra is the
                // observer to install; so coinsNew is the one removed and coinsOld the one added.
                val coinsNew = payload as Observer<Any?>?
                val coinsOld = extra as Observer<Any?>
                // The field is cast to MutableLiveData but used only through LiveData's observer
                // methods.
                val live: LiveData<Any?> = core.privateField("mLiveData") as MutableLiveData<Any?>
                // The previous observer is removed only when there is one; the new one observes
                // on every run.
                if (coinsNew != null) live.removeObserver(coinsNew)
                live.observeForever(coinsOld)
            }
            7 -> {
                // Format must be non-null because of the !! below; the reuse evaluation may be
                // null and is passed on unchanged.
                val h = target as AudioRendererEventListener.EventDispatcher
                val info = payload as Format?
                val preview = extra as DecoderReuseEvaluation?
                val result = h.privateField("listener")!!
                val sdkLevel = Util.SDK_INT
                val collector = result.privateField("this\$0")!!.privateField("analyticsCollector") as AnalyticsCollector
                // Kinds 7 and 15 send the same event type and differ only in the code (1009 vs
                // 1017): the collector stamps the reading period's event time.
                collector.onAudioInputFormatChanged(info!!, preview)
            }
            8 -> {
                // Инициализация эмодзи
                val holder = target as EmojiConfigHolder
                val latch = payload as EmojiCompat.MetadataRepoLoaderCallback
                val handler = extra as ThreadPoolExecutor
                try {
                    // A null config means no font provider was found; throwing turns that case
                    // into the same failure path as any load error.
                    val config = holder.context.createEmojiFontConfig()
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    // Loading runs on the given pool, and the adapter receives both the callback
                    // and the pool.
                    config.setLoadingExecutor(handler)
                    ConfigLoaders.loaderOf(config).load(LoaderCallbackAdapter(latch, handler))
                } catch (t: Throwable) {
                    // On any failure, the missing provider included, the callback hears of the
                    // error and the pool is shut down, since nothing further is submitted to it on
                    // this path.
                    latch.onFailed(t)
                    handler.shutdown()
                }
            }
            9 -> {
                // Выполнение действий, привязанных к текущим событиям жизненного цикла Activity
                val factory = target as HandlerActivityState
                val targets = payload as List<Any?>
                val activity = extra as Activity?
                val lifecycleList = factory.entries!!
                val pending = factory.additionalEntries
                val actions = lifecycleList + pending
                val matched = ArrayList<ActivityLifecycleAction>()
                for (a in actions) {
                    val action = a as ActivityLifecycleAction
                    // An action matches when its triggeringLifecycle equals any item of targets,
                    // so an empty targets list matches nothing.
                    if (targets.contains(action.triggeringLifecycle)) matched.add(action)
                }
                // sortedWith returns a new list, so removing actions from the two source lists
                // inside the loop below does not disturb iteration.
                val sorted = matched.sortedWith(SortComparator(5))
                for (s in sorted) {
                    s.execute(activity)
                    // A non-repeatable action is removed from both lists after it runs, so a later
                    // run cannot match it again; e.g. with two matches of which one is repeatable,
                    // both run and only the other is removed.
                    if (!s.repeatable) {
                        lifecycleList.remove(s)
                        pending.remove(s)
                    }
                }
            }
            10 -> {
                // Регистрация запроса и его слушателя
                val emitter = target as RequestSubmitter
                val id = payload as RequestModel
                val completion = extra as CompletionListener?
                emitter.pendingRequests.add(id)
                // The listener is registered after the request is queued and before flushTask
                // runs, so the flush sees the request both queued and mapped to its listener;
                // completion may be null.
                emitter.completionRegistry.register(id, completion)
                emitter.flushTask.run()
            }
            11 -> {
                val overlay = target as DefaultSurfaceProcessor
                val preview = payload as Runnable
                val record = extra as Runnable
                // Exactly one runnable runs: payload when the processor's mIsReleased flag is
                // true, extra otherwise.
                if (overlay.privateField("mIsReleased") as Boolean) preview.run() else record.run()
            }
            // Hands the input edge and one output-config-to-edge entry to the holder's
            // linkConsumer.
            12 -> {
                (target as MultiHolder).linkConsumer(payload as SurfaceEdge, extra as Map.Entry<androidx.camera.core.processing.util.OutConfig, SurfaceEdge>)
            }
            13 -> {
                // Передача необработанного исключения потока обработчику
                val core = target as UncaughtExceptionBridge
                val t = payload as Thread
                val e = extra as Throwable
                core.handler.handleUncaughtException(t, e)
            }
            14 -> {
                val mgr = target as DualSurfaceProcessor
                val preview = payload as Runnable
                val record = extra as Runnable
                // Same choice as kind 11, made on the dual processor's own mIsReleased flag.
                if (mgr.privateField("mIsReleased") as Boolean) preview.run() else record.run()
            }
            15 -> {
                val h = target as VideoRendererEventListener.EventDispatcher
                val info = payload as Format?
                val preview = extra as DecoderReuseEvaluation?
                val result = h.privateField("listener")!!
                val sdkLevel = Util.SDK_INT
                val collector = result.privateField("this\$0")!!.privateField("analyticsCollector") as AnalyticsCollector
                collector.onVideoInputFormatChanged(info!!, preview)
            }
            16 -> {
                // Доставка HTTP-ответа, если вызов не отменён
                val h = target as MultiRoleHandler
                // The call given to the listener is the handler's secondary role, cast to the HTTP
                // call type.
                val listener = payload as Callback<Any?>
                val res = extra as Response<Any?>?
                val call = h.secondary as HttpCall
                // Cancellation is checked when the response is delivered, so a call canceled after
                // its response arrived still gets onFailure with an IOException and never
                // onResponse.
                if (call.delegate.isCanceled) {
                    listener.onFailure(call, IOException("Canceled"))
                } else {
                    listener.onResponse(call, res)
                }
            }
            17 -> {
                // Доставка ошибки HTTP-вызова
                val h = target as MultiRoleHandler
                // t may be null and is forwarded unchanged; this path does not check cancellation.
                val listener = payload as Callback<Any?>
                val t = extra as Throwable?
                listener.onFailure(h.secondary as HttpCall, t)
            }
            18 -> {
                // Завершение работы: снятие исполнителя и уведомление слушателей
                val core = target as Processor
                val f = payload as ListenableFuture<*>
                val keyRequest = extra as WorkerWrapper
                // reschedule stays true when waiting on f is interrupted or the work threw, so a
                // failed or interrupted result is reported as needing a reschedule.
                var reschedule = true
                try {
                    // get() blocks the running thread until f completes.
                    reschedule = f.get() as Boolean
                } catch (e: InterruptedException) {
                    // при ошибке остаётся reschedule = true
                } catch (e: ExecutionException) {
                    // при ошибке остаётся reschedule = true
                }
                // Cleanup and notification both happen under the processor's mLock, so other
                // holders of that lock never see one done without the other.
                synchronized(core.privateField("mLock")!!) {
                    val keyProject = keyRequest.workSpec.generationalId()
                    val id = keyProject.workSpecId
                    // The identity check cleans up only if this exact wrapper is still registered
                    // for the id, so a newer wrapper for the same work is left in place.
                    if (core.callPrivate("getWorkerWrapperUnsafe", id) === keyRequest) {
                        core.callPrivate("cleanUpWorkerUnsafe", id)
                    }
                    // For id w1 with f yielding false, the message reads "Processor w1 executed;
                    // reschedule = false".
                    Logger.get().debug(Logger.tagWithPrefix("Processor"), Processor::class.java.simpleName + " " + id + " executed; reschedule = " + reschedule)
                    val listeners = core.privateField("mOuterListeners") as List<*>
                    // Every outer listener gets the generational id and the flag, whether or not
                    // cleanup happened, while the lock is still held.
                    for (l in listeners) {
                        (l as ExecutionListener).onExecuted(keyProject, reschedule)
                    }
                }
            }
            19 -> {
                // Обработка Intent и завершение задачи
                val runner = target as EnhancedIntentService
                val intent = payload as Intent?
                val tcs = extra as TaskCompletionSource<Any?>
                try {
                    runner.handleIntent(intent)
                } finally {
                    // setResult(null) sits in finally, so the task completes even when
                    // handleIntent throws; the exception still propagates afterward.
                    tcs.setResult(null)
                }
            }
            20 -> {
                // Приём нового запроса Surface
                val s = target as Any
                val holder = payload as SurfaceRequest
                val completer = extra
                // CameraX keeps SurfaceViewImplementation's request callback and its fields private.
                val bridge = s.privateField("mSurfaceRequestCallback")!!
                // Any earlier request is cancelled before the new one is examined.
                bridge.callPrivate("cancelPreviousRequest")
                // While invalidation is pending, the flag is cleared, the new request is declined
                // and its recreation completer is set, and the request is not stored.
                if (bridge.privateField("mNeedToInvalidate") as Boolean) {
                    bridge.setPrivateField("mNeedToInvalidate", false)
                    holder.willNotProvideSurface()
                    (holder.privateField("mSurfaceRecreationCompleter") as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>).set(null)
                } else {
                    bridge.setPrivateField("mSurfaceRequest", holder)
                    // The completer from extra is stored as the listener for when the surface is
                    // no longer in use.
                    bridge.setPrivateField("mOnSurfaceNotInUseListener", completer)
                    val size: Size = holder.resolution
                    bridge.setPrivateField("mTargetSize", size)
                    // The provided flag is reset to false for the new request before tryToComplete
                    // is called.
                    bridge.setPrivateField("mWasSurfaceProvided", false)
                    // When tryToComplete returns false, the SurfaceView's holder gets the
                    // requested resolution as its fixed size; a 1280x720 request calls
                    // setFixedSize(1280, 720).
                    if (!(bridge.callPrivate("tryToComplete") as Boolean)) {
                        androidx.camera.core.Logger.d("SurfaceViewImpl", "Wait for new Surface creation.")
                        val surface = s.privateField("mSurfaceView") as android.view.SurfaceView
                        surface.holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            21 -> {
                // Запуск ActionMode; при неудаче сессия закрывается
                val helper = target as AndroidTextContextMenuToolbarProvider
                val res = payload as TextActionModeCallback
                val callback = extra as TextContextMenuSession
                // Type 1 is ActionMode.TYPE_FLOATING; the text callback is wrapped in a floating
                // adapter before the view starts the mode.
                val mode: ActionMode? = (helper.privateField("view") as View).startActionMode(FloatingTextActionModeCallback(res), 1)
                // The result is stored even when null; a null mode means the menu could not open,
                // so the session is closed at once.
                helper.setPrivateField("actionMode", mode)
                if (mode == null) callback.close()
            }
            22 -> {
                // Регистрация callback вместе с его Executor
                val session = target as Camera2CameraControlImpl
                // The callback goes into mCallbacks and is mapped to its executor in
                // mCallbackExecutors; adding the same callback again keeps one set entry and
                // replaces its executor, and either value may be null.
                val executor = payload as Executor?
                val callback = extra as CameraCaptureCallback?
                val registry = session.privateField("mCameraCaptureCallbackSet")!!
                (registry.privateField("mCallbacks") as HashSet<Any?>).add(callback)
                (registry.privateField("mCallbackExecutors") as MutableMap<Any?, Any?>).put(callback, executor)
            }
            23 -> {
                val holder = target as CompletionHandlerHolder
                // Here the id comes from extra and the cause from payload; both are required
                // non-null by the !! below, so a null in either throws instead of reaching
                // onError.
                val id = extra as String?
                val cause = payload as Exception?
                (holder.completionHandler as CoreCompletionHandler).onError(id!!, cause!!)
            }
            else -> {
                // Any kind outside 0 to 23 lands here: after a debug log naming the listener and
                // the monitor, the future b is removed from mRequestTasks, and removal does
                // nothing if b is absent.
                val req = target as RequestMonitor
                val listener = payload
                val b = extra as ListenableFuture<*>?
                Log.d("RequestMonitor", "RequestListener " + listener + " done " + req)
                (req.privateField("mRequestTasks") as MutableList<Any?>).remove(b)
            }
        }
    }
}
