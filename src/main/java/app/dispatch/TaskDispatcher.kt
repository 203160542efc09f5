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
import androidx.camera.core.q1_2
import androidx.fragment.app.i1_2
import androidx.fragment.app.l_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.m0_2
import app.camera.CameraBinding
import app.camera.ConfigurationSetConsumer
import app.camera2.CameraSurfaceRelease
import app.camera3.CallbackRegistry
import app.camera3.StartupTracker
import app.common2.CompletionHandlerHolder
import app.common2.MultiRoleHandler
import app.common2.MultiRoleHolder
import app.compat.MultiHolder
import app.emojiinit.EmojiConfigHolder
import app.events.AnalyticsCollector
import app.events.AudioInstructionIssueValidator
import app.events.SurfaceReleaseListener
import app.intent.IntentRunner
import app.internal.CameraSession
import app.internal.PeriodTracker
import app.internal.RequestListener
import app.licenses.CallbackDispatchConsumer
import app.licenses.FontLoaderImpl
import app.licenses.LoaderCallbackAdapter
import app.dispatch4.HandlerActivityState
import app.log.UncaughtExceptionBridge
import app.media.Period
import app.media.TrackFormat
import app.model.RequestModel
import app.network.HttpCall
import app.network.HttpCallback
import app.network.SkinEmulationCreateConsumer
import app.ordering.SortComparator
import app.platform.PlatformInfo
import app.playback.BooleanAction
import app.playback.LoadResult
import app.playback.ModuleHolder
import app.playback.PlayerImpl
import app.playback.Session
import app.requests.RequestSubmitter
import app.shared.util.SharedUtils
import app.storefront.CaptureCallback
import app.storefront.StorefrontHolder
import app.surface.ActionModeCallbackWrapper
import app.surface.ActionModeController
import app.surface.MenuCallbacks
import app.surface.MenuSession
import app.tasks.TaskCompletionSource
import app.util.ListUtils
import app.video.PeriodId
import app.video.VideoCaptureInfo
import app.viewmodel.LoaderCallback
import app.work.ExecutionListener
import app.work.WorkProcessor
import app.work.WorkerRunner
import app.worklog.WorkLogger
import app.workspec.WorkSpecIds
import com.talsarex.appstart.domain.AppStartHolder
import com.zenvoto.core.CoreCompletionHandler
import com.zenvoto.core.activity.ActivityLifecycleAction
import com.zenvoto.core.api.result.CompletionListener
import com.getcapacitor.cordova.MockCordovaWebViewImpl
import com.getcapacitor.h_2
import com.google.common.collect.d0_2
import com.google.common.collect.g0_2
import com.google.common.util.concurrent.a_2
import com.google.common.util.concurrent.d_2
import kotlin.jvm.internal.k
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
     * The first two parameters are swapped relative to the primary constructor, and extra must be
     * a String or null here.
     */
    constructor(kind: Int, target: Any?, payload: Any?, extra: String?) : this(target, kind, payload, extra)

    /**
     * Each branch casts target, payload and extra to fixed types for its kind, so a mismatched
     * argument throws ClassCastException when run, not when constructed.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // Передаём событие In-App в пользовательский EventHandler
                val json = target as JSONObject
                val repo = payload as DispatchConsumer
                val eventName = extra as String?
                val attrs = json.optJSONObject("payload")
                val activity = repo.currentActivityProvider.get()
                // The event is dropped when there is no event name or no current activity; a
                // missing "payload" object passes null attributes.
                if (eventName != null && activity != null) {
                    repo.inAppInternal.eventHandler?.handleEvent(activity, eventName, attrs)
                }
            }
            1 -> {
                // Завершение транзиции view
                val holder = target as ViewGroup
                val view = payload as View?
                val tx = extra as androidx.fragment.app.f_2
                holder.endViewTransition(view)
                (tx.c.e as i1_2).c(tx)
            }
            2 -> {
                // Обновление очереди периодов в трекере
                val core = target as Session
                val exs = payload as d0_2<*>
                val res = extra as PeriodId?
                val collector = core.analyticsCollector
                val queue = exs.f()
                val tracker: PeriodTracker = collector.periodTracker
                val player: l_2 = collector.player
                tracker.queue = g0_2.q(queue)
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = queue.get(0) as PeriodId
                    // When the queue is non-empty, extra must be non-null or this throws
                    // NullPointerException.
                    tracker.readingPeriod = res!!
                }
                // The current period is recomputed only when unset; an existing value is kept
                // across queue updates.
                if (tracker.currentPeriod as PeriodId? == null) {
                    tracker.currentPeriod = PeriodTracker.findCurrentPeriod(
                        player,
                        tracker.queue as g0_2<PeriodId>,
                        tracker.playingPeriod as PeriodId?,
                        tracker.period as Period
                    )
                }
                tracker.updateTimelines((player as PlayerImpl).currentTimeline())
            }
            3 -> {
                val video = target as ModuleHolder
                val p = payload as Pair<*, *>
                val info = extra as VideoCaptureInfo?
                (video.owner.analyticsCollector as AnalyticsCollector).onMediaEvent(p.first as Int, p.second as PeriodId?, info)
            }
            4 -> {
                h_2.e(target as h_2, extra as String, payload as ValueCallback<String>)
            }
            5 -> {
                // аналогично, но для MockCordovaWebViewImpl
                MockCordovaWebViewImpl.a(target as MockCordovaWebViewImpl, extra as String, payload as ValueCallback<String>)
            }
            6 -> {
                // Перерегистрация наблюдателя LiveData
                val core = target as AppStartHolder
                val coinsNew = payload as StorefrontHolder?
                val coinsOld = extra as StorefrontHolder?
                val live: i0_2<Any?> = core.liveData as m0_2<Any?>
                // The new holder is passed only when non-null; the old one is passed on every run,
                // including when it is null.
                if (coinsNew != null) live.j(coinsNew)
                live.f(coinsOld)
            }
            7 -> {
                val h = target as MultiRoleHolder
                val info = payload as TrackFormat?
                val preview = extra as BooleanAction?
                val result = h.delegate as LoadResult
                val sdkLevel = PlatformInfo.sdkLevel
                val collector = result.owner.analyticsCollector
                val eventTime = collector.createEventTime()
                // Kinds 7 and 15 send the same event type and differ only in the code (1009 vs
                // 1017) and the final flag (1 vs 0).
                collector.sendEvent(eventTime, 1009, AudioInstructionIssueValidator(eventTime, info, preview, 1))
            }
            8 -> {
                // Инициализация эмодзи
                val holder = target as EmojiConfigHolder
                val latch = payload as LoaderCallback
                val handler = extra as ThreadPoolExecutor
                // A missing font config is thrown on purpose so it takes the same failure path as
                // a failed load.
                try {
                    val config = SharedUtils.createEmojiFontConfig(holder.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val proc = config.loader as FontLoaderImpl
                    // The executor is assigned under the loader's lock before load starts.
                    synchronized(proc.lock) { proc.executor = handler }
                    (config.loader as CallbackDispatchConsumer).load(LoaderCallbackAdapter(latch, handler))
                } catch (t: Throwable) {
                    // On any failure the latch is told and the executor is shut down; it receives
                    // no further work from here.
                    latch.onFailed(t)
                    handler.shutdown()
                }
            }
            9 -> {
                // Выполнение действий, привязанных к текущим событиям жизненного цикла Activity
                val factory = target as HandlerActivityState
                val targets = payload as List<Any?>
                val activity = extra as Activity?
                val lifecycleList = factory.entries
                val pending = factory.pending
                // Actions come from both lists, so an action is matched whether it is already in
                // entries or still pending.
                val actions = ListUtils.plus(lifecycleList, pending)
                val matched = ArrayList<ActivityLifecycleAction>()
                for (a in actions) {
                    val action = a as ActivityLifecycleAction
                    if (targets.contains(action.triggeringLifecycle)) matched.add(action)
                }
                val sorted = ListUtils.sortedWith(SortComparator(5), matched) as List<ActivityLifecycleAction>
                // Iteration runs over a sorted copy, so removing from the source lists inside the
                // loop does not disturb it.
                for (s in sorted) {
                    s.execute(activity)
                    // A non-repeatable action is removed from both lists after its first
                    // execution; repeatable ones stay for later events.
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
                emitter.completionRegistry.register(id, completion)
                emitter.flushTask.run()
            }
            11 -> {
                val overlay = target as CameraBinding
                val preview = payload as Runnable
                val record = extra as Runnable
                // Runs the first runnable when released, otherwise the second; exactly one runs.
                if (overlay.released) preview.run() else record.run()
            }
            12 -> {
                (target as MultiHolder).linkConsumer(payload as ConfigurationSetConsumer?, extra as Map.Entry<*, *>?)
            }
            13 -> {
                // Передача необработанного исключения потока обработчику
                val core = target as UncaughtExceptionBridge
                val t = payload as Thread
                val e = extra as Throwable
                core.handler.handleUncaughtException(t, e)
            }
            14 -> {
                val mgr = target as CameraSurfaceRelease
                val preview = payload as Runnable
                val record = extra as Runnable
                // Same choice as kind 11: released runs the first runnable, otherwise the second.
                if (mgr.released) preview.run() else record.run()
            }
            15 -> {
                val h = target as AppStartHolder
                val info = payload as TrackFormat?
                val preview = extra as BooleanAction?
                val result = h.delegate as LoadResult
                val sdkLevel = PlatformInfo.sdkLevel
                val collector = result.owner.analyticsCollector
                val eventTime = collector.createEventTime()
                collector.sendEvent(eventTime, 1017, AudioInstructionIssueValidator(eventTime, info, preview, 0))
            }
            16 -> {
                // Доставка HTTP-ответа, если вызов не отменён
                val h = target as MultiRoleHandler
                val listener = payload as HttpCallback
                val res = extra as SkinEmulationCreateConsumer?
                val call = h.call as HttpCall
                // Cancellation is checked at delivery time, so a call cancelled after completing
                // still reaches onFailure with an IOException instead of the response.
                if (call.delegate.isCanceled()) {
                    listener.onFailure(call, IOException("Canceled"))
                } else {
                    listener.onResponse(call, res)
                }
            }
            17 -> {
                // Доставка ошибки HTTP-вызова
                val h = target as MultiRoleHandler
                val listener = payload as HttpCallback
                val t = extra as Throwable?
                listener.onFailure(h.call as HttpCall, t)
            }
            18 -> {
                // Завершение работы: снятие исполнителя и уведомление слушателей
                val core = target as WorkProcessor
                val f = payload as d_2<*>
                val keyRequest = extra as WorkerRunner
                // Defaults to true, so an interrupted wait or a failed future reports the work as
                // needing a reschedule.
                var reschedule = true
                try {
                    reschedule = f.get() as Boolean
                } catch (e: InterruptedException) {
                    // при ошибке остаётся reschedule = true
                } catch (e: ExecutionException) {
                    // при ошибке остаётся reschedule = true
                }
                // Cleanup and listener notification run under the same lock, so listeners are
                // called while it is held.
                synchronized(core.lock) {
                    val keyProject = WorkSpecIds.idOf(keyRequest.workSpec)
                    val id = keyProject.workSpecId
                    // Identity check: only this runner's own registration is cleaned up, so a
                    // newer runner already stored under the same id stays.
                    if (core.getWorkerRunner(id) === keyRequest) {
                        core.cleanUpWorker(id)
                    }
                    WorkLogger.get().debug(WorkProcessor.TAG, WorkProcessor::class.java.simpleName + " " + id + " executed; reschedule = " + reschedule)
                    val listeners = core.executionListeners
                    for (l in listeners) {
                        (l as ExecutionListener).onExecuted(keyProject, reschedule)
                    }
                }
            }
            19 -> {
                // Обработка Intent и завершение задачи
                val runner = target as IntentRunner
                val intent = payload as Intent?
                val tcs = extra as TaskCompletionSource
                // finally resolves the task even when handleIntent throws; the exception still
                // propagates after setResult.
                try {
                    runner.handleIntent(intent)
                } finally {
                    tcs.setResult(null)
                }
            }
            20 -> {
                // Приём нового запроса Surface
                val s = target as StartupTracker
                val holder = payload as q1_2
                val completer = extra as SurfaceReleaseListener?
                val bridge = s.surfaceCallback
                // The previous request is cancelled first, whichever branch follows.
                bridge.cancelPreviousRequest()
                // An invalidated state consumes the new request: the flag is cleared and the
                // request is not stored.
                if (bridge.invalidated) {
                    bridge.invalidated = false
                    holder.c()
                    holder.i.a(null)
                } else {
                    bridge.surfaceRequest = holder
                    bridge.releaseListener = completer
                    val size: Size = holder.b
                    bridge.targetSize = size
                    // Reset so completion waits for a surface matching the new target size.
                    bridge.surfaceProvided = false
                    // If it cannot complete now, setting the fixed size on the SurfaceView prompts
                    // a new surface of that size, and completion is left until then.
                    if (!bridge.tryToComplete()) {
                        a_2.v("SurfaceViewImpl", "Wait for new Surface creation.")
                        val surface = bridge.implementation.surfaceView
                        surface.holder.setFixedSize(size.width, size.height)
                    }
                }
            }
            21 -> {
                // Запуск ActionMode; при неудаче сессия закрывается
                val helper = target as ActionModeController
                val res = payload as MenuCallbacks?
                val callback = extra as MenuSession
                // Mode 1 is ActionMode.TYPE_FLOATING.
                val mode: ActionMode? = helper.view.startActionMode(ActionModeCallbackWrapper(res), 1)
                k.a(helper.actionMode, mode)
                // A null mode means no action mode started, so the session is closed here rather
                // than left open.
                if (mode == null) callback.close()
            }
            22 -> {
                // Регистрация callback вместе с его Executor
                val session = target as CameraSession
                val executor = payload as Executor?
                val callback = extra as CaptureCallback?
                val registry: CallbackRegistry = session.callbackRegistry
                (registry.callbacks as HashSet<Any?>).add(callback)
                (registry.executors as ArrayMap<Any?, Any?>).put(callback, executor)
            }
            23 -> {
                val holder = target as CompletionHandlerHolder
                val id = extra as String?
                val cause = payload as Exception?
                (holder.completionHandler as CoreCompletionHandler).onError(id, cause)
            }
            else -> {
                // Every kind not matched above lands here, not only 24.
                val req = target as com.karumi.dexter.b_2
                val listener = payload as RequestListener?
                val b = extra as d_2<*>?
                Log.d("RequestMonitor", "RequestListener " + listener + " done " + req)
                (req.e as MutableList<Any?>).remove(b)
            }
        }
    }
}
