/*
 * Bundles many unrelated coroutine bodies into one resumable object: each instance holds an id
 * that chooses its body, the captured object that body works on, and a label recording where it
 * last suspended. A coroutine builder calls invoke, which uses create to make a fresh instance
 * with the same id and captured object and then starts it by calling invokeSuspend with a
 * successful Unit. Each body sets label before every suspending call and passes this instance as
 * that call's continuation, so a later resume re-enters invokeSuspend and the label picks the step
 * that continues with the delivered result. Most bodies throw IllegalStateException on a label
 * they never set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.coroutine

import activity.CurrentActivity
import android.app.Activity
import android.widget.Magnifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.animation.core.Animatable as AnimatedState
import androidx.compose.animation.core.Animatable as AnimatedValue
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import browse.BrowseViewModel
import browse.StateCollector
import callbacks.SuspendCallback
import kotlinx.coroutines.channels.BufferOverflow as OverflowStrategy
import kotlinx.coroutines.channels.Channel as SignalChannel
import com.chuckerteam.chucker.internal.data.entity.HttpTransaction
import com.talsarex.appstart.domain.AppStartCollector
import com.talsarex.appstart.domain.AppStartUseCase
import com.talsarex.feedback.apimodel.FeedbackApiModel
import com.talsarex.main.ui.settings.SettingsUpdateBlock
import com.talsarex.main.ui.settings.SettingsViewModel
import com.talsarex.scanner.ui.TextCodeScannerActivity
import com.talsarex.scanner.ui.navigation.StoreDestination
import components.AnimatedOffsetState
import components.InteractionStateNode
import kotlinx.coroutines.Job as CoroutineJob
import kotlinx.coroutines.Deferred as DeferredJob
import kotlinx.coroutines.Dispatchers as DispatcherProvider
import kotlinx.coroutines.Job as StandaloneJob
import countdown.CountdownTimer
import androidx.datastore.preferences.core.Preferences as PreferenceValues
import feedbackdata.FeedbackInput
import feedbackui.FeedbackError
import app.feedback2.FeedbackViewModel
import kotlinx.coroutines.flow.Flow as DataFlow
import kotlinx.coroutines.flow.DEFAULT_CONCURRENCY
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow as MutableValueFlow
import kotlinx.coroutines.flow.StateFlow as ValueFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.internal.ChannelFlow as ChannelBackedFlow
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest as LatestTransformFlow
import kotlinx.coroutines.flow.internal.NopCollector as NoOpCollector
import gesture.ChannelHolder
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl as PointerInputNode
import input.TimeoutBlock
import interaction.InteractionListener
import events.SharedEvents
import navigation.navigateBack
import network.ConnectivityChecker
import observers.StateObserver
import overview.BackNavigationViewModel
import paging.IndexedState
import preferences.PreferencesRepository
import androidx.compose.ui.relocation.bringIntoView
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.MagnifierNode
import androidx.compose.runtime.withFrameMillis
import androidx.compose.runtime.withFrameNanos
import scanentry.ScanEntryViewModel
import sharing.SharedJobHolder
import sheet.SheetState
import streams.BlockFlow
import app.flow.SuspendTaskRunner as PendingTask
import streams.StateReader
import streams.ValueCollector
import tasks.BackgroundTask
import com.chuckerteam.chucker.internal.data.repository.RepositoryProvider as TransactionRepositoryProvider
import java.lang.ref.WeakReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Several suspend blocks merged into one class; [id] selects the block that runs.
 */
internal class SuspendBlock : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the body in invokeSuspend: 0 to 28 each have their own branch, and every other value
     * runs the countdown branch. create turns any id above 28 into 29, which also lands there.
     */
    val id: Int
    /**
     * The object the chosen body works on, cast to a different type per id. Body 8 rewrites it
     * with the same scope before each suspension, so a resumed run can read it back.
     */
    var captured: Any? = null
    /**
     * The resume step: 0 means not started, and each suspending call stores the step to continue
     * at. For id 20 it holds the index passed to the constructor instead, and body 20 reads it as
     * that index.
     */
    var label: Int = 0

    /**
     * Used for id 8, whose captured value is left null here and filled in by create from the value
     * argument, which is the scope the body loops on.
     */
    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        id = 8
    }

    /**
     * Stores the index in label. Body 20 never suspends, so label is never needed there as a
     * resume step.
     */
    constructor(state: IndexedState, index: Int, completion: Continuation<Any?>?) : super(2, completion) {
        id = 20
        captured = state
        label = index
    }

    /**
     * General form for all other ids: the captured object and id are copied as given, and label
     * starts at 0.
     */
    constructor(captured: Any?, completion: Continuation<Any?>?, id: Int) : super(2, completion) {
        this.id = id
        this.captured = captured
    }

    /**
     * Makes a fresh, unstarted instance bound to the given completion so each invocation keeps its
     * own label. Only id 8 takes its captured object from value; every other id ignores value and
     * copies this instance's captured object. For example, an instance with id 31 yields a copy
     * with id 29, which runs the same countdown branch.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // completion is widened to Continuation<Any?> so it fits the constructors.
        val continuation = completion as Continuation<Any?>
        return when (id) {
            8 -> {
                val block = SuspendBlock(2, continuation)
                block.captured = value
                block
            }
            20 -> SuspendBlock(captured as IndexedState, label, continuation)
            in 0..28 -> SuspendBlock(captured, continuation, id)
            else -> SuspendBlock(captured, continuation, 29)
        } as Continuation<Unit>
    }

    /**
     * Runs one invocation: p2 is the caller's continuation and p1 the receiver, which only id 8
     * keeps. The fresh block is started at label 0. For id 2 the caller always gets
     * COROUTINE_SUSPENDED, which matches body 2, since every path out of it returns that marker.
     * For id 20 the caller always gets Unit. Every other id passes on the body's own result,
     * either its value or COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val block = create(p1, p2 as Continuation<*>) as SuspendBlock
        return when (id) {
            2 -> {
                block.invokeSuspend(Result.success(Unit))
                COROUTINE_SUSPENDED
            }
            20 -> {
                block.invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> block.invokeSuspend(Result.success(Unit))
        }
    }

    /** Runs a real suspend body on this block's continuation: its value, or COROUTINE_SUSPENDED and a resume later. */
    private fun runSuspend(body: suspend () -> Any?): Any? = body.startCoroutineUninterceptedOrReturn(this)

    /**
     * Entered once from invoke with label 0, then again each time a suspended call resumes this
     * instance with its result. Each branch first calls throwOnFailure, so a failed result
     * rethrows inside the body, where the caller's exception handling sees it. outcome starts as
     * Unit and becomes the return value when a body finishes without a value of its own.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        var outcome: Any? = Unit
        when (id) {
            // Collects the node's interaction flow with a collector that shares three integer
            // counters and the node.
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                // Label 1 means the collection has ended and the result is checked; the body then
                // returns Unit.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Each IntRef is a mutable integer box handed to the collector, so counts
                    // survive across the interactions it receives.
                    val firstRef = kotlin.jvm.internal.Ref.IntRef()
                    val secondRef = kotlin.jvm.internal.Ref.IntRef()
                    val thirdRef = kotlin.jvm.internal.Ref.IntRef()
                    val node = captured as InteractionSourceNode
                    val interactions = node.interactionSource.interactions
                    val collector = InteractionCollector(firstRef, secondRef, thirdRef, node, 0)
                    // The return of collect is not inspected: this branch reports
                    // COROUTINE_SUSPENDED once collection has started.
                    label = 1
                    runSuspend { interactions.collect(collector) }
                    outcome = suspended
                }
                return outcome
            }
            // Asks the focusable node to bring itself into view, passing null as the argument.
            1 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val node = captured as FocusableNode
                    // If bringIntoView finishes at once, outcome stays Unit and the body completes
                    // in this same call.
                    label = 1
                    if (runSuspend { node.bringIntoView(null) } === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Keeps a platform magnifier in step with draw signals. Label 1 waits on a signal from
            // drawSignals and label 2 waits for the next frame. The cycle is signal, then frame,
            // then update, then the next signal.
            2 -> {
                val node = captured as MagnifierNode
                val suspended = COROUTINE_SUSPENDED
                // Resuming from a receive goes straight to the loop.
                run awaitSignal@{
                    // Resuming after a frame (label 2) updates the magnifier, then falls through
                    // to wait for the next signal before entering the loop.
                    if (label != 0) {
                        if (label == 1) {
                            result.throwOnFailure()
                            return@awaitSignal
                        }
                        // Any label other than 0, 1 or 2 is rejected.
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        result.throwOnFailure()
                        val magnifier = node.platformMagnifier
                        if (magnifier != null) {
                            (magnifier.magnifier as Magnifier).update()
                        }
                    } else {
                        result.throwOnFailure()
                    }
                    // With no signal channel, the body skips the first wait and goes straight into
                    // the loop.
                    val signals = node.drawSignals
                    if (signals != null) {
                        label = 1
                        if (runSuspend { signals.receive() } === suspended) {
                            return suspended
                        }
                    }
                }
                // Updates the magnifier on the next frame after every signal.
                while (true) {
                    // No frame is awaited while the node has no platform magnifier. It is read
                    // again after the frame because it may have been cleared while waiting.
                    if (node.platformMagnifier != null) {
                        // The frame callback result is not used; the wait only delays the update
                        // until the next frame.
                        val callback = FrameCallback(2)
                        label = 2
                        if (runSuspend { withFrameMillis(callback) }
                                === suspended
                        ) {
                            // Breaking here returns COROUTINE_SUSPENDED below. The resume with
                            // label 2 then re-enters the cycle from the top of this branch.
                            break
                        }
                        val magnifier = node.platformMagnifier
                        if (magnifier != null) {
                            (magnifier.magnifier as Magnifier).update()
                        }
                    }
                    val signals = node.drawSignals
                    if (signals != null) {
                        label = 1
                        if (runSuspend { signals.receive() } === suspended) {
                            break
                        }
                    }
                }
                // Every exit from this loop is a suspension, so this branch never returns a value
                // of its own.
                return suspended
            }
            // Turns state read by SnapshotReader into a flow and handles each value with
            // collectLatest. A newer value cancels the SnapshotAction still running for the
            // previous one.
            3 -> {
                val node = captured as SnapshotObserverNode
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // snapshotFlow emits when the snapshot state read inside the reader changes,
                    // comparing each value with the previous one.
                    val snapshots = androidx.compose.runtime.snapshotFlow(SnapshotReader(node, 0))
                    val action = SnapshotAction(node, null, 2)
                    label = 1
                    if (runSuspend { snapshots.collectLatest(action) } === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Waits 500 ms, then publishes the captured activity through
            // CurrentActivity.reference.
            4 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    label = 1
                    // On a later resume with label 1 the body skips this wait and goes straight to
                    // publishing.
                    if (runSuspend { delay(500L) } === suspended) {
                        return suspended
                    }
                }
                val current = CurrentActivity.reference
                val activity = captured as Activity
                // Wrapping the activity in a WeakReference keeps the shared holder from keeping it
                // reachable.
                val reference = WeakReference(activity)
                current.value = reference
                return outcome
            }
            // Animates the sheet's animatable to 0 with a spring of stiffness 400 and visibility
            // threshold 0.5.
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // The cast assumes the sheet stores a Float animatable with a one-dimensional
                    // vector; any other type fails with ClassCastException.
                    val animatable = (captured as SheetState).animatable as AnimatedState<Float, AnimationVector1D>
                    val target = 0.0f
                    val spec = spring(stiffness = 400.0f, visibilityThreshold = 0.5f)
                    label = 1
                    if (runSuspend { animatable.animateTo(target, spec) } === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Waits 5000 ms, then releases the holder's shared job if nothing is subscribed.
            6 -> {
                val holder = captured as SharedJobHolder
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    label = 1
                    if (runSuspend { delay(5000L) } === suspended) {
                        return suspended
                    }
                }
                // Cancels the shared job when nobody subscribed during the grace period.
                if (!holder.subscriptionCount.hasActiveObservers()) {
                    // job is cancelled only if present, but holder.job is cleared either way, so
                    // the next user starts from an empty holder.
                    val job: CoroutineJob? = holder.job as StandaloneJob?
                    if (job != null) {
                        job.cancel(null)
                    }
                    holder.job = null
                }
                return outcome
            }
            // Reads the first stored preferences value from the repository's data store and
            // returns it as a map.
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                val first: Any?
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                    // On resume the first value arrives in result instead of from the direct call.
                    first = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val data = (captured as PreferencesRepository).dataStore.data
                    label = 1
                    first = runSuspend { data.firstOrNull() }
                    if (first === suspended) {
                        return suspended
                    }
                }
                // firstOrNull gives null for a flow that ends without emitting, and the body then
                // returns an empty map instead of failing.
                val preferences = first as PreferenceValues?
                return if (preferences != null) {
                    preferences.asMap()
                } else {
                    emptyMap<Any?, Any?>()
                }
            }
            // Suspends once per frame until the captured scope is no longer active, then completes
            // with Unit.
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                val scope: CoroutineScope
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // captured was set to the scope before suspending, so a resumed run reads the
                    // same scope back.
                    scope = captured as CoroutineScope
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    scope = captured as CoroutineScope
                }
                // Waits frame by frame while the scope stays active.
                while (scope.coroutineContext.isActive) {
                    // The callback's return value is discarded; withFrameNanos is used only to
                    // wait for the next frame.
                    val callback = FrameCallback(2)
                    captured = scope
                    label = 1
                    // A frame that is ready without suspending loops again at once and re-checks
                    // whether the scope is still active.
                    if (runSuspend { withFrameNanos(callback) } === suspended) {
                        outcome = suspended
                        break
                    }
                }
                return outcome
            }
            // Runs ScopedBlock over the holder's channel inside coroutineScope. That block's own
            // child coroutines must finish before this body completes.
            9 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                    // The value that coroutineScope produces after suspending arrives here and is
                    // returned as the body's result.
                    return result.getOrNull()
                }
                result.throwOnFailure()
                val channel = (captured as ChannelHolder).channel as SignalChannel<*>
                label = 1
                // The result is returned as is: either coroutineScope's value or
                // COROUTINE_SUSPENDED.
                return runSuspend { coroutineScope(ScopedBlock(channel, null, 16) as suspend CoroutineScope.() -> Any?) }
            }
            // Animates the captured state's offset to 0 with the default animation spec.
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val offset = (captured as AnimatedOffsetState).offset
                    val target = 0.0f
                    label = 1
                    if (runSuspend { offset.animateTo(target) } === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Animates a captured Float animatable straight to 0 with the default spec.
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // Unlike body 10, the captured object is the animatable itself and not a
                    // holder of one.
                    val value = captured as AnimatedValue<Float, AnimationVector1D>
                    val target = 0.0f
                    label = 1
                    if (runSuspend { value.animateTo(target) } === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Collects the node's interactions with an InteractionListener that shares one integer
            // counter with the node.
            12 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val ref = kotlin.jvm.internal.Ref.IntRef()
                    val node = captured as InteractionStateNode
                    val interactions = node.interactionSource.interactions
                    val listener = InteractionListener(ref, 2, node)
                    label = 1
                    // As in body 0, the return of collect is ignored and the branch reports
                    // suspension once collection has started.
                    runSuspend { interactions.collect(listener) }
                    outcome = suspended
                }
                return outcome
            }
            // Runs the captured task as a suspend function with no arguments, on this instance's
            // continuation.
            13 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val task = captured as PendingTask
                    label = 1
                    if (runSuspend(task as suspend () -> Any?) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Turns the view model's state into a flow, maps each value through ScopedBlock with
            // transformLatest semantics, and hands the results to StateCollector. A newer state
            // cancels the transform still running for the older one.
            14 -> {
                val viewModel = captured as BrowseViewModel
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val states = androidx.compose.runtime.snapshotFlow(StateReader(viewModel, 7))
                    val transform = ScopedBlock(viewModel, null, 20)
                    val defaultConcurrency = DEFAULT_CONCURRENCY
                    // Adapts ScopedBlock into the collector-receiving transform that the
                    // latest-transform flow expects, emitting whatever the block returns.
                    val latestTransform: suspend FlowCollector<Any?>.(Any?) -> Unit = { emit((transform as suspend (Any?) -> Any?)(it)) }
                    val overflow = OverflowStrategy.SUSPEND
                    val emptyContext = EmptyCoroutineContext
                    // Built with an empty context and SUSPEND overflow, so a full buffer makes the
                    // producer wait instead of dropping values.
                    val latestFlow: ChannelBackedFlow<Any?> = LatestTransformFlow(latestTransform, states, emptyContext, -2, overflow)
                    val collector = StateCollector(viewModel, 0)
                    label = 1
                    if (runSuspend { latestFlow.collect(collector) } === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Collects a flow built from TimeoutBlock with 10000L into AppStartCollector, which is
            // bound to the captured use case.
            15 -> {
                val useCase = captured as AppStartUseCase
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val timeout = TimeoutBlock(10000L, null)
                    val timeoutFlow = BlockFlow(timeout)
                    val collector = AppStartCollector(useCase)
                    label = 1
                    if (runSuspend { timeoutFlow.collect(collector) } === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Reads a boolean setting off the settings view model, then applies it through
            // SettingsUpdateBlock on the Main dispatcher. Label 1 resumes after the read and label
            // 2 after the update.
            16 -> {
                val suspended = COROUTINE_SUSPENDED
                val enabled: Any?
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        // A resume after the update has nothing left to do but finish.
                        result.throwOnFailure()
                        return outcome
                    }
                    result.throwOnFailure()
                    // The setting read after suspending arrives through result.
                    enabled = result.getOrNull()
                } else {
                    result.throwOnFailure()
                    val reader = (captured as SettingsViewModel).settingReader
                    label = 1
                    enabled = runSuspend { reader.read() }
                    if (enabled === suspended) {
                        return suspended
                    }
                }
                // The cast requires the reader to deliver a Boolean.
                val booleanValue = enabled as Boolean
                val defaultDispatcher = DispatcherProvider.Default
                val mainDispatcher = DispatcherProvider.Main
                val update = SettingsUpdateBlock(booleanValue, null)
                label = 2
                // withContext switches to the main dispatcher for the update and returns to the
                // caller's context afterwards.
                if (runSuspend { withContext(mainDispatcher, update as suspend CoroutineScope.() -> Any?) } !== suspended) {
                    return outcome
                }
                outcome = suspended
                return outcome
            }
            17 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val task = captured as BackgroundTask
                    label = 1
                    if (runSuspend { task.execute() } === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Submits feedback in steps: check connectivity (label 1), validate the input, map it
            // to an API model (label 2), send it (label 3), then mark it sent. Each resume jumps
            // to the step after the call that suspended.
            18 -> {
                val viewModel = captured as FeedbackViewModel
                val loadingIndicator = viewModel.loadingIndicator
                val input = viewModel.input
                val showError = viewModel.showError
                val error = viewModel.error
                val suspended = COROUTINE_SUSPENDED
                var mapped: Any? = null
                // The block ends once the mapped model is available, whether mapped directly or
                // delivered on a resume with label 2.
                run awaitModel@{
                    val connected: Any?
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                if (label != 3) {
                                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                                }
                                // After the send resumes, it hides the loading indicator and marks
                                // the feedback as sent, the same as the direct path below.
                                result.throwOnFailure()
                                loadingIndicator.update(false, true)
                                viewModel.isSent.value = true
                                return outcome
                            }
                            result.throwOnFailure()
                            mapped = result.getOrNull()
                            return@awaitModel
                        }
                        result.throwOnFailure()
                        connected = result.getOrNull()
                    } else {
                        result.throwOnFailure()
                        label = 1
                        connected = runSuspend { (viewModel.connectivity as ConnectivityChecker).isConnected() }
                        if (connected === suspended) {
                            return suspended
                        }
                    }
                    // Without a connection, the error is shown and nothing is sent or mapped.
                    if (!(connected as Boolean)) {
                        error.value = FeedbackError.NO_CONNECTION
                        showError.value = true
                        return outcome
                    }
                    // Validation runs only after the connection check, so a user offline with bad
                    // input sees NO_CONNECTION.
                    if (!FeedbackViewModel.isValid(input.value as FeedbackInput)) {
                        error.value = FeedbackError.INVALID_INPUT
                        showError.value = true
                        return outcome
                    }
                    // Clears any earlier error before loading starts, so a retry after a failure
                    // hides the old message.
                    error.value = FeedbackError.NONE
                    showError.value = false
                    // The two flags turn loading on here; the reversed pair turns it off once
                    // sending ends.
                    loadingIndicator.update(true, false)
                    val mapper = viewModel.mapper
                    val value = input.value as FeedbackInput
                    label = 2
                    mapped = runSuspend { mapper.map(value) }
                    if (mapped === suspended) {
                        return suspended
                    }
                }
                val model = mapped as FeedbackApiModel
                val sendFeedback = viewModel.sendFeedback
                label = 3
                val sent = runSuspend { sendFeedback.repository.send(model) }
                // Continues only when send finished without suspending; otherwise the label 3
                // resume does the final step.
                if ((if (sent !== suspended) outcome else sent) === suspended) {
                    return suspended
                }
                loadingIndicator.update(false, true)
                viewModel.isSent.value = true
                return outcome
            }
            // Collects the captured flow with a collector that does nothing with the values, so
            // only the flow's own side effects run.
            19 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val dataFlow = captured as DataFlow<*>
                    label = 1
                    val collected = runSuspend { dataFlow.collect(NoOpCollector) }
                    // Any non-suspended result counts as Unit, so the body completes without
                    // passing on collect's value.
                    if ((if (collected !== suspended) outcome else collected) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Updates the indexed state with the index kept in label, without suspending, and
            // completes at once.
            20 -> {
                result.throwOnFailure()
                (captured as IndexedState).update(label)
                return outcome
            }
            // Inserts the captured HTTP transaction into the transaction repository.
            21 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    // runCatching turns an exception thrown while getting the repository into
                    // null, and the body then fails with the exception below.
                    val repository = runCatching { TransactionRepositoryProvider.transaction() }.getOrNull()
                    if (repository == null) {
                        throw IllegalStateException("You can't access the transaction repository if you don't initialize it!")
                    }
                    val transaction = captured as HttpTransaction
                    label = 1
                    if (runSuspend { repository.insertTransaction(transaction) } === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Navigates back using the view model's navigator.
            22 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val navigator = (captured as BackNavigationViewModel).navigator
                    label = 1
                    if (runSuspend { navigator.navigateBack() } === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Starts the activity's text code scanner and collects its results with
            // ValueCollector. Collection is started only after start() is called on the scanner.
            23 -> {
                val activity = captured as TextCodeScannerActivity
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    activity.textCodeScanner.start()
                    val results = activity.textCodeScanner.results
                    val collector = ValueCollector(activity, 3)
                    label = 1
                    // The result of collect is ignored; once collection begins the branch reports
                    // suspension.
                    runSuspend { results.source.collect(collector) }
                    outcome = suspended
                }
                return outcome
            }
            // Waits 3000 ms, then calls the captured no-argument function once.
            24 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    label = 1
                    if (runSuspend { delay(3000L) } === suspended) {
                        return suspended
                    }
                }
                (captured as Function0<*>).invoke()
                return outcome
            }
            // Runs the node's pointer input handler with the node itself as the PointerInputScope
            // receiver.
            25 -> {
                val node = captured as PointerInputNode
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    // Both labels 1 and 2 are accepted on resume, although only 2 is ever set
                    // here.
                    if (label != 1 && label != 2) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val handler = node.pointerInputEventHandler
                    label = 2
                    // Runs the handler with the node as its pointer input scope.
                    val handle: suspend PointerInputScope.() -> Unit = { with(handler) { invoke() } }
                    // Starts the handler directly on this instance, so its completion resumes this
                    // body at label 2.
                    if (handle.startCoroutineUninterceptedOrReturn(node, this as Continuation<Unit>) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Sends the scanner view destination through SharedEvents on the view model's
            // navigator.
            26 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                } else {
                    result.throwOnFailure()
                    val navigator = (captured as ScanEntryViewModel).navigator
                    val view = StoreDestination.ScannerView
                    label = 1
                    // This instance is passed straight in as the continuation, so if the send
                    // suspends it resumes at label 1.
                    if (SharedEvents.send(navigator, view, this) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            // Waits for the captured Deferred to complete, using it only as a Job. Its value is
            // not read.
            27 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                    // join returns Unit, so this passes on whatever the resume delivered.
                    return result.getOrNull()
                }
                result.throwOnFailure()
                val job: CoroutineJob = captured as DeferredJob<*>
                label = 1
                return runSuspend { job.join() }
            }
            // Collects the first flow in the observer's list, as a mutable state flow, with
            // ValueCollector. Any flows after the first are not collected here.
            28 -> {
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    result.throwOnFailure()
                    // Collecting a state flow never completes normally, so a successful resume
                    // here can only throw.
                    throw KotlinNothingValueException()
                }
                result.throwOnFailure()
                val observer = captured as StateObserver
                val iterator = observer.flows.iterator()
                // With an empty list the body completes at once with Unit.
                if (iterator.hasNext()) {
                    val valueFlow = iterator.next() as ValueFlow<*>
                    val collector = ValueCollector(observer, 5)
                    label = 1
                    // The cast requires the first flow to be a MutableStateFlow.
                    runSuspend { (valueFlow as MutableValueFlow<Any?>).collect(collector) }
                    outcome = suspended
                }
                return outcome
            }
            else -> {
                val timer = captured as CountdownTimer
                val suspended = COROUTINE_SUSPENDED
                // Counts down from three seconds, one tick per second.
                run countdown@{
                    if (label != 0) {
                        if (label != 1) {
                            if (label != 2) {
                                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                            }
                            // After onFinished resumes, the timer is already marked finished, so
                            // the body only completes.
                            result.throwOnFailure()
                            return outcome
                        }
                        // A resume after a one-second delay enters the loop below and takes the
                        // next tick.
                        result.throwOnFailure()
                    } else {
                        result.throwOnFailure()
                        val secondsLeft = timer.secondsLeft
                        // The start value is always 3, overwriting anything left from an earlier
                        // run.
                        secondsLeft.value = 3
                        val value = timer.secondsLeft.value
                        // The value is read back through the holder, so null fails here with
                        // NullPointerException.
                        if ((value!! as Number).toInt() <= 0) {
                            return@countdown
                        }
                        label = 1
                        if (runSuspend { delay(1000L) } === suspended) {
                            return suspended
                        }
                    }
                    // Worked example: 3, wait, 2, wait, 1, wait, 0, then break. That is three
                    // one-second waits before the finish steps.
                    while (true) {
                        val secondsLeft = timer.secondsLeft
                        val value = secondsLeft.value
                        // Each pass takes one second off the current value, so a value set
                        // elsewhere during a wait is counted down from there.
                        val remaining = (value!! as Number).toInt() - 1
                        secondsLeft.value = remaining
                        val updated = timer.secondsLeft.value
                        if ((updated!! as Number).toInt() <= 0) {
                            break
                        }
                        label = 1
                        if (runSuspend { delay(1000L) } === suspended) {
                            return suspended
                        }
                    }
                }
                // Set before the finish steps so a suspension in onFinished resumes at the branch
                // that only completes.
                label = 2
                val isFinished = timer.isFinished
                isFinished.value = true
                timer.isRunning = false
                // secondsLeft becomes null when finished, which is why it is reset to 3 at the
                // start.
                timer.secondsLeft.value = null
                val finished = runSuspend { (timer.onFinished as SuspendCallback).call() }
                // Completes with Unit unless the onFinished call suspended.
                if ((if (finished !== COROUTINE_SUSPENDED) outcome else finished) !== suspended) {
                    return outcome
                }
                outcome = suspended
                return outcome
            }
        }
    }
}
