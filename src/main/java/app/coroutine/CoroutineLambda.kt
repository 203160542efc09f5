/*
 * Implements one suspend function type whose behaviour is picked by index: each invoke dispatches
 * through a when on index and casts firstArg, secondArg and the call argument p1 to the types that
 * branch expects. Branches cover emitting drag interactions, joining jobs before follow-up work,
 * preference reads and guarded edits, channel and flow collection loops, scroll event handling,
 * image request building and loading, lifecycle-bound observers and timed UI flags. The instance
 * keeps no state besides its two mutable arguments, so one object can be invoked many times. An
 * index paired with arguments of the wrong types fails at the first cast.
 */
package app.coroutine

import coroutine.CurrentActivityHolder
import android.app.Activity
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.g_2
import androidx.lifecycle.j0_2
import androidx.lifecycle.l_2
import androidx.lifecycle.repeatOnLifecycle
import animation.FloatAnimator
import animation.MotionSpec
import atomic.AtomicCounter
import channels.EventChannel
import channels.MessageChannel
import channels.SendScope
import com.talsarex.main.ui.settings.SettingsAction
import com.talsarex.main.ui.settings.SettingsViewModel
import com.talsarex.skin_care.ui.SkinCareActivity
import app.topbar.ToggleController
import focus.FocusSource
import focus.FocusSourceImpl
import hub.StateHub
import imageloading.ImageLoaderImpl
import imagepainter.DrawSizeSource
import app.ui.image.ErrorState
import imagepainter.ImagePainter
import app.ui.image.SuccessState
import imagerequest.LoadError
import imagerequest.LoadRequest
import imagerequest.LoadResult
import imagerequest.LoadSuccess
import input.AnimatedOffset
import input.CollectorLambda
import input.EventSource
import interaction.DragStart
import interaction.DragStop
import interaction.InteractionEmitter
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.u_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layout.ScaleModes
import livedata.LiveDataRunner
import logevents.LogEvent
import app.logging.AppLogHelper
import migration.DataMigrations
import app.datastore.preferences.PreferenceKey
import preferences.PreferenceSnapshot
import preferences.PreferencesTransform
import lorvevio.ProductLorveVioViewModel
import app.scanner3.ScannerRoute
import scrolling.PendingScroll
import scrolling.ScrollDefaults
import scrolling.ScrollDriver
import scrolling.ScrollEvent
import scrolling.ScrollTarget
import skincare.SkinCareViewModel
import storage.EditBlock
import storage.JavaDataStorage
import store.CollectorAdapter
import store.SendingCollector
import store.SingleStore
import store.StoreInitializer
import store.StoreMessage
import store.StoredData
import targets.TargetLambda
import app.animation.BackgroundTaskLambda
import units.PixelDensity
import watchdog.ActivityLifecycleWatchdog

/**
 * Multiplexed suspend lambda: [index] selects which lambda body runs.
 */
class CoroutineLambda(
    var firstArg: Any?,
    var secondArg: Any?,
    val index: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves firstArg null, so it suits only branches that read secondArg and p1 alone, such as 3,
     * 5, 6, 16 or 17.
     */
    constructor(secondArg: Any?, index: Int) : this(null, secondArg, index)

    /**
     * Fixes index to 4, whose branch hands data.value to block and returns whatever block returns.
     */
    constructor(block: suspend (Any?) -> Any?, data: StoredData) : this(block, data, 4)

    override suspend fun invoke(p1: Any?): Any? {
        // Any index outside 0 through 28, including negative ones, falls to the else branch, which
        // treats p1 as a FlowCollector.
        return when (index) {
            // Branches 0 and 1 differ only in the interaction type they cast, DragStart versus
            // DragStop; both go to the same emitter.
            0 -> {
                val source = firstArg as InteractionEmitter
                val interaction = secondArg as DragStart
                source.emit(interaction)
                Unit
            }

            1 -> {
                val source = firstArg as InteractionEmitter
                val interaction = secondArg as DragStop
                source.emit(interaction)
                Unit
            }

            2 -> {
                val parent = firstArg as Job?
                val child = secondArg as PendingTask
                // A null parent skips the wait. Otherwise the follow-up starts only after the
                // parent job completes, whether it finished normally or was cancelled.
                parent?.join()
                // The child work runs under CleanupContext.context rather than the caller's
                // context, and the branch yields Unit whatever that block returns.
                withContext(CleanupContext.context, ScopeLambda(child, null, 3))
                Unit
            }

            3 -> {
                val context = p1 as StoreInitializer
                val flows = secondArg as List<*>
                // The StoreInitializer arrives as the call argument p1 on each call, while the
                // migration list is fixed at construction.
                DataMigrations.runMigrations(flows, context)
                Unit
            }

            4 -> {
                val owner = firstArg as suspend (Any?) -> Any?
                val pendingSend = secondArg as StoredData
                owner(pendingSend.value)
            }

            5 -> {
                val writer = p1 as StoreMessage
                val mutated = secondArg as SingleStore
                // The message comes in as p1 on each call, so one instance can route many messages
                // into the same SingleStore.
                mutated.handleMessage(writer)
                Unit
            }

            6 -> {
                val g = secondArg as ChannelWorker
                // check throws IllegalStateException when the counter is already zero or negative,
                // so the worker needs a positive count of pending messages before this loop
                // starts.
                check(((g.counter as AtomicCounter).value as AtomicInteger).get() > 0)
                while (true) {
                    (g.scope as CoroutineScope).coroutineContext.ensureActive()
                    val completion = g.handler as CoroutineLambda
                    val flow = g.channel as MessageChannel
                    val emitted = flow.receive()
                    // Each received message goes through the handler before the count is lowered,
                    // so a handler that throws leaves the counter unchanged for that message.
                    completion(emitted)
                    // The loop ends when the decrement reaches exactly zero. With a count of 3, it
                    // handles three messages and then returns Unit.
                    if (((g.counter as AtomicCounter).value as AtomicInteger).decrementAndGet() == 0) {
                        break
                    }
                }
                Unit
            }

            7 -> {
                val replayState = secondArg as LiveDataRunner
                val scope = p1 as CoroutineScope
                // The state is built from the runner's liveData and the current coroutine context,
                // then passed to block; onDone runs only if block returns without throwing.
                val lifecycle = j0_2(replayState.liveData as g_2, scope.coroutineContext)
                (replayState.block as CoroutineLambda).invoke(lifecycle)
                (replayState.onDone as CallbackLambda).invoke()
                Unit
            }

            8 -> {
                val state = p1 as j0_2
                val collector = secondArg as Flow<Any?>
                val adapted = l_2(state)
                // collect suspends until the upstream flow completes, and each value passes
                // through the l_2 built on the given state.
                collector.collect(adapted)
                Unit
            }

            9 -> {
                val state = firstArg as j0_2
                state.a.m()
                state.a.k(secondArg)
                Unit
            }

            10 -> {
                val scope = p1 as CoroutineScope
                val dataStore = secondArg as suspend (CoroutineScope) -> Any?
                dataStore(scope)
                Unit
            }

            11 -> {
                val editor = firstArg as JavaDataStorage
                val guard = editor.editing
                // The flag is read before any update starts. A nested edit on the same storage
                // therefore fails at once with IllegalStateException instead of calling updateData
                // again.
                if (guard.get() == true) {
                    error(
                        "Don't call JavaDataStorage.edit() from within an existing edit() callback.\n" +
                            "This causes deadlocks, and is generally indicative of a code smell.\n" +
                            "Instead, either pass around the initial `MutablePreferences` instance, " +
                            "or don't do everything in a single callback. ",
                    )
                }
                guard.set(true)
                try {
                    val dataStore = editor.dataStore
                    // The try expression's value, the updated PreferenceSnapshot, becomes the
                    // branch result; the finally block does not change it.
                    dataStore.updateData(
                        PreferencesTransform(EditBlock(secondArg as (Any?) -> Any?, null), null, 1),
                    ) as PreferenceSnapshot
                } finally {
                    // Clearing the flag in finally keeps it from staying true when the transform
                    // or updateData throws. Otherwise every later edit would fail the check above.
                    guard.set(false)
                }
            }

            12 -> {
                val editor = firstArg as JavaDataStorage
                val dataStore = editor.dataStore
                val data = dataStore.data
                // Only the first emitted snapshot is read, and an empty data flow gives null.
                val prefs = data.firstOrNull() as PreferenceSnapshot?
                if (prefs != null) {
                    val key = secondArg as PreferenceKey<Long>
                    val value = prefs.get(key)
                    if (value != null) {
                        // Returns straight out of invoke with the stored Long. A missing snapshot
                        // and a missing key both fall through to the -1L default.
                        return value
                    }
                }
                -1L
            }

            13 -> {
                val collector = p1 as CoroutineScope
                val dataStore = secondArg as EventSource
                val delegate = dataStore.events.flow
                // Collection suspends for as long as the events flow keeps emitting.
                delegate.collect(CollectorLambda(dataStore, 0, collector))
            }

            14 -> {
                val h = firstArg as AnimatedOffset
                val state = secondArg as MotionSpec
                (h.animation as FloatAnimator).animateTo(0.0f, state)
                Unit
            }

            15 -> {
                val oldValue = firstArg as ImageLoaderImpl
                val candidate = secondArg as LoadRequest
                // The loader's result is returned as it is, so this branch yields the execute
                // value rather than Unit.
                val finalValue = oldValue.execute(candidate, 1)
                finalValue
            }

            16 -> {
                val scope = p1 as CoroutineScope
                // The launched helper runs alongside the wait. Cancelling it in finally ties its
                // life to this single receive, whether an event arrives or the wait is cancelled;
                // the received ScrollEvent is the branch result.
                val parentJob = scope.launch(block = ScopeLambda(2, null))
                try {
                    (secondArg as EventChannel).receive() as ScrollEvent
                } finally {
                    parentJob.cancel()
                }
            }

            17 -> {
                val s = secondArg as ScrollDriver
                val scope = p1 as CoroutineScope
                try {
                    // Handle queued events until the collecting scope is no longer active.
                    while (scope.coroutineContext.isActive) {
                        val point = (s.events as MessageChannel).receive() as ScrollEvent
                        // Both distances are converted with the current density on every pass, so
                        // a density change applies from the next queued event.
                        val action = (s.density as PixelDensity).toPx(ScrollDefaults.offset)
                        val threshold = (s.density as PixelDensity).toPx(ScrollDefaults.threshold)
                        val located = s.state as ScrollTarget
                        s.handle(located, point, action, threshold)
                    }
                } finally {
                    // Running in finally resets current whether the loop ends because the scope
                    // went inactive, through cancellation during receive, or through an exception
                    // from handle.
                    s.current = null
                }
                Unit
            }

            18 -> {
                val tracker = firstArg as ScrollTarget
                val block = secondArg as suspend (Any?) -> Any?
                tracker.scroll(MutatePriority.UserInput, block)
                Unit
            }

            19 -> {
                val parent = firstArg as Job
                // orchestrator.start runs only after parent finishes. Unlike branch 2, parent must
                // be non-null here.
                parent.join()
                val orchestrator = secondArg as PendingScroll
                orchestrator.start()
                Unit
            }

            20 -> {
                val state = secondArg as ImagePainter
                val parameters = state.imageLoaderState.value as ImageLoaderImpl
                val configuration = state.requestState.value as LoadRequest
                val builder = configuration.newBuilder()
                // Each time target or sizeResolver is overridden, the three resolved fields are
                // also reset to null and 0.
                builder.target = TargetLambda(state, 15)
                builder.resolvedLifecycle = null
                builder.resolvedSizeResolver = null
                builder.resolvedScale = 0
                if (configuration.defined.sizeResolver == null) {
                    // Only a request that declared no sizeResolver gets a DrawSizeSource built on
                    // the painter.
                    builder.sizeResolver = DrawSizeSource(state)
                    builder.resolvedLifecycle = null
                    builder.resolvedSizeResolver = null
                    builder.resolvedScale = 0
                }
                if (configuration.defined.scale == 0) {
                    val startReason = state.contentScale
                    // Applied only when the request left scale at 0. ScaleModes.fit or
                    // ScaleModes.inside gives 2, and any other contentScale gives 1.
                    builder.scale = if (startReason != ScaleModes.fit && startReason != ScaleModes.inside) 1 else 2
                }
                if (configuration.defined.precision != 1) {
                    // Any declared precision other than 1, including 0, is set to 2 on the
                    // builder.
                    builder.precision = 2
                }
                val request = builder.build()
                // The loader call runs inside a coroutineScope, so the branch waits for it and for
                // any children it starts. A LoadSuccess maps to SuccessState and a LoadError maps
                // to ErrorState.
                when (val response = coroutineScope(BlockLambda(request, parameters, null, 9)) as LoadResult) {
                    is LoadSuccess -> SuccessState(state.toPainter(response.drawable), response)
                    is LoadError -> {
                        // An error without a drawable yields ErrorState with a null painter.
                        val mapped = response.drawable?.let { state.toPainter(it) }
                        ErrorState(mapped, response)
                    }
                }
            }

            21 -> {
                val activity = firstArg as SkinCareActivity
                val viewModel = secondArg as SkinCareViewModel
                val observer = BackgroundTaskLambda(viewModel, activity, null, 2)
                // repeatOnLifecycle starts the observer each time the activity reaches STARTED and
                // cancels it when the activity drops below that state. It suspends until the
                // lifecycle is destroyed.
                activity.repeatOnLifecycle(Lifecycle.State.STARTED, observer)
                Unit
            }

            // Branches 22 and 26 have the same shape: secondArg is sent into the view model's
            // events.
            22 -> {
                val viewModel = firstArg as SettingsViewModel
                val events = secondArg as SettingsAction
                viewModel.events.send(events)
                Unit
            }

            23 -> {
                val navigation = firstArg as FocusSource
                val userInput = secondArg as ToggleController
                if ((navigation as FocusSourceImpl).isFocused()) {
                    userInput.show(MutatePriority.PreventUserInput)
                }
                // Focus is read again after show, so a focused source never triggers hide. For
                // example, shown and unfocused leads to hide, while focused leads to show only.
                if (userInput.isShown() && !(navigation as FocusSourceImpl).isFocused()) {
                    userInput.hide()
                }
                Unit
            }

            24 -> {
                val onTimeout = firstArg as () -> Unit
                val flag = secondArg as MutableState<Boolean>
                // The flag turns true 4750 ms after the start, and onTimeout runs 500 ms later,
                // 5250 ms in total. Cancellation during either delay skips the remaining steps.
                delay(4750L)
                flag.value = true
                delay(500L)
                onTimeout()
                Unit
            }

            25 -> {
                val hub = firstArg as StateHub
                // snapshotFlow re-runs the CallbackLambda and emits when the Compose state it
                // reads changes. Each value passes through the adapted collector that holds the
                // MutableState.
                val hubFlow = snapshotFlow(CallbackLambda(hub, 13))
                val withAudit = CollectorLambda(hub, 4, secondArg as MutableState<*>)
                hubFlow.collect(CollectorAdapter(withAudit, 6))
                Unit
            }

            26 -> {
                val viewModel = firstArg as ProductLorveVioViewModel
                val events = secondArg as ScannerRoute
                viewModel.events.send(events)
                Unit
            }

            27 -> {
                val observer = secondArg as ActivityLifecycleWatchdog
                val scope = p1 as CoroutineScope
                // With no current activity, the watchdog gets no callbacks, and a LogEvent tagged
                // with the scope's class records the null activity instead.
                val activity = CurrentActivityHolder.current() as Activity?
                if (activity != null) {
                    // Created is reported before resumed, with a null saved-state bundle.
                    observer.onActivityCreated(activity, null)
                    observer.onActivityResumed(activity)
                } else {
                    AppLogHelper.log(
                        LogEvent(
                            scope.javaClass,
                            "ActivityLifecycleWatchdog#init",
                            mapOf("activity" to "null"),
                            null,
                        ),
                    )
                }
                Unit
            }

            28 -> {
                val collector = p1 as SendScope
                val source = secondArg as Flow<Any?>
                // Values from source are forwarded into the SendScope through SendingCollector,
                // and collection ends when source completes.
                val valueFilter = SendingCollector(collector, 2)
                source.collect(valueFilter)
                Unit
            }

            else -> {
                val source = p1 as FlowCollector<Any?>
                // A fresh u_2 is made on each invocation, so nothing from an earlier collection
                // carries over. Collecting a SharedFlow never completes normally, so this branch
                // suspends until it is cancelled.
                val reference = u_2()
                val callback = secondArg as SharedFlow<*>
                callback.collect(CollectorLambda(reference, 8, source))
            }
        }
    }
}
