/*
 * Runs many small coroutine bodies from one SuspendLambda class: the kind given at construction
 * picks which body invokeSuspend runs, and three capture slots carry that body's inputs. Calling
 * invoke first builds a fresh instance through create. That copy gets the captures and, for most
 * kinds, the call's first argument in capture1 (capture2 for kinds 2 and 3), and is then started
 * with a success Unit result. Each body is a label-driven state machine: label records where it
 * suspended, resumption re-enters the same branch, and capture slots also keep values that must
 * survive a suspension. The bodies read and write DataStore, run gesture and drag mutations,
 * animate a pager, feed channel producers and register the current activity with a watchdog.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.coroutine

import coroutine.CurrentActivityHolder
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.camera.core.ResultForwarder
import androidx.compose.runtime.CollectInContextBlock
import androidx.compose.runtime.ComposeCallback
import androidx.compose.runtime.EffectTarget
import androidx.compose.runtime.FloatValueHolder
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProducerState
import androidx.compose.runtime.State
import androidx.compose.runtime.StateCollector
import animation.AnimatedFloat
import animation.AnimationOutcome
import animation.ComposeState
import animation.Easings
import animation.LoopingSpec
import animation.MotionSpec
import animation.RepeatBehavior
import animation.TimedSpec
import atomic.AtomicCounter
import binding.BindingHandler
import blocks.ScrollStateBlock
import callback.DeviceInfoCallback
import callbacks.ProducerCallback
import channelflow.ChannelStream
import channels.BufferedQueue
import channels.ChannelClosed
import channels.ChannelFailed
import channels.ChannelResult
import channels.OutboundChannel
import channels.ProducerChannel
import config.LogConfig
import connection.Connector
import coroutines.CompletableResult
import coroutines.CompletedWithError
import coroutines.Coroutines
import coroutines.DispatcherRegistry
import coroutines.Disposable
import coroutines.JoinableJob
import coroutines.TaskScope
import datastore.CompletionBlock
import datastore.DataState
import app.flow.DataStoreImpl
import datastore.EmptyBlock
import datastore.FinalState
import datastore.ReadErrorState
import datastore.StartBlock
import datastore.StateFilter
import datastore.StoreState
import datastore.UninitializedState
import datastore.UpdateFlow
import datastore.UpdateMessage
import device.DeviceInfoRequest
import dispatch.MainDispatcherHolder
import events.WatchdogEvent
import flow.CompletionStream
import flow.FlowBuilders
import flow.MutableValueStream
import flow.OperatorStream
import flow.StateHolderFlow
import flow.StreamBlock
import flow.ThrowingSink
import flow.TransformedStream
import flow.ValueSink
import flow.ValueStream
import focus.FocusTarget
import functions.Receiver
import functions.SuspendReceiver3
import geometry.PackedOffset
import gestures.ComposeHolder
import gestures.DragHandler
import gestures.DragScope
import gestures.GestureBlock
import gestures.GestureScope
import gestures.PressScope
import gestures.ScrollScope
import gestures.ScrollingLogic
import input.InputEvent
import input.InputNode
import interaction.FlowItem
import interaction.FlowSource
import interaction.PressEvent
import app.logging.AppLogHelper
import lookup.DeviceInfoTask
import model.ModelState
import mutation.MutatorHolder
import navigation.BackStackEntry
import node.PostProcessorKey
import options.ConnectOptions
import paging.AnimateBlock
import paging.OffsetRange
import paging.PagedState
import paging.ScrollToBlock
import pointer.PointerChange
import preferences.EditBlock
import app.datastore.preferences.PreferenceKey
import producer.ProducerScopes
import ranges.SwipeRange
import scroll.ScrollController
import service.ServiceClient
import settings.PreferenceStore
import support.NodeHolder
import support.SimpleActor
import targets.AnimationTarget
import tasks.CloseAction
import tasks.FirstValueCollector
import tasks.WriteValueBlock
import watchdog.ActivityWatchdog
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.ceil
import kotlinx.coroutines.channels.ClosedSendChannelException

/**
 * Suspend lambda whose body is selected by [kind]; the captured values are kept in
 * [capture1], [capture2] and [capture3].
 */
class MultiStepSuspendLambda private constructor(
    val kind: Int,
    var capture1: Any?,
    var capture2: Any?,
    val capture3: Any?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the state machine: 0 means the body has not started, and each suspension
     * sets the value the next invokeSuspend call switches on; a value a body does not handle
     * reaches its error branch.
     */
    var label = 0

    /**
     * Kind 4 factory: capture1 starts null and create later fills it with the invoke argument,
     * which the body casts to TaskScope.
     */
    constructor(
        dataStore: DataStoreImpl,
        transform: Function2<Any?, Continuation<Any?>, Any?>,
        completion: Continuation<Any?>?,
    ) : this(4, null, dataStore, transform, completion)

    /**
     * Kind 17 factory: as with kind 4, capture1 is left null here and receives the scope from
     * create.
     */
    constructor(
        job: JoinableJob,
        block: Function2<Any?, Continuation<Any?>, Any?>,
        completion: Continuation<Any?>?,
    ) : this(17, null, job, block, completion)

    /**
     * General form with kind last; create uses it for kinds that keep all three captures, so the
     * invoke argument is dropped for them.
     */
    constructor(
        capture1: Any?,
        capture2: Any?,
        capture3: Any?,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : this(kind, capture1, capture2, capture3, completion)

    /**
     * Leaves capture1 null; kind 12 uses it to build its nested kind 11 body with a null
     * completion, and create uses it for kinds that then receive the invoke argument in capture1.
     */
    constructor(
        capture2: Any?,
        capture3: Any?,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : this(kind, null, capture2, capture3, completion)

    /**
     * Only capture3 is set; create uses this for kinds 2 and 3 and then puts the invoke argument
     * into capture2.
     */
    constructor(
        capture3: Any?,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : this(kind, null, null, capture3, completion)

    /**
     * Kind 10 factory: holder, priority and block go into capture1 to capture3, and create copies
     * them unchanged.
     */
    constructor(
        holder: MutatorHolder,
        priority: MutationPriority,
        block: Function2<Any?, Continuation<Any?>, Any?>,
        completion: Continuation<Any?>?,
    ) : this(10, holder, priority, block, completion)

    /**
     * Kind 16 factory holding the press handler, its press scope and the pointer change.
     */
    constructor(
        block: Function3<Any?, Any?, Continuation<Any?>, Any?>,
        pressScope: PressScope,
        change: PointerChange,
        completion: Continuation<Any?>?,
    ) : this(16, block, pressScope, change, completion)

    /**
     * Builds the instance that actually runs, bound to the caller's continuation, so the captures
     * of the receiving object are never changed by a run. For example, a kind 14 instance invoked
     * with a ScrollScope yields a copy whose capture1 is that scope while capture2 and capture3
     * are copied. Kinds 4, 10, 16 and 17 go through their typed constructors, so wrong capture
     * types fail here with ClassCastException.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            // These kinds ignore value: all three captures are copied as they are.
            0, 1, 5, 8, 12, 19 -> MultiStepSuspendLambda(capture1, capture2, capture3, continuation, kind)
            // Kinds 2 and 3 take the argument as capture2: a velocity for kind 2, a sink for kind
            // 3; capture1 stays null.
            2, 3 -> MultiStepSuspendLambda(capture3, continuation, kind).also { it.capture2 = value }
            4 -> MultiStepSuspendLambda(
                capture2 as DataStoreImpl,
                capture3 as Function2<Any?, Continuation<Any?>, Any?>,
                continuation,
            ).also { it.capture1 = value }

            // Kind 10 ignores value; the holder, priority and block are copied.
            10 -> MultiStepSuspendLambda(
                capture1 as MutatorHolder,
                capture2 as MutationPriority,
                capture3 as Function2<Any?, Continuation<Any?>, Any?>,
                continuation,
            )

            16 -> MultiStepSuspendLambda(
                capture1 as Function3<Any?, Any?, Continuation<Any?>, Any?>,
                capture2 as PressScope,
                capture3 as PointerChange,
                continuation,
            )

            17 -> MultiStepSuspendLambda(
                capture2 as JoinableJob,
                capture3 as Function2<Any?, Continuation<Any?>, Any?>,
                continuation,
            ).also { it.capture1 = value }

            // Kind 22 ignores value and leaves capture1 null, which its body later uses to hold a
            // pending failure.
            22 -> MultiStepSuspendLambda(capture2, capture3, continuation, 22)
            // For these kinds the invoke argument becomes capture1, usually the scope the body
            // runs in. Any kind not listed falls to the last branch and is rebuilt as kind 29, the
            // service connection body.
            6, 7, 9, 11, 13, 14, 15, 18, 20, 21, 23, 24, 25, 26, 27, 28 ->
                MultiStepSuspendLambda(capture2, capture3, continuation, kind).also { it.capture1 = value }

            else -> MultiStepSuspendLambda(capture2, capture3, continuation, 29).also { it.capture1 = value }
        }
    }

    /**
     * Entry point when used as a two-argument function: p2 must be a Continuation or the cast
     * throws. It runs the new instance's first step at once and returns its value or
     * COROUTINE_SUSPENDED.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as MultiStepSuspendLambda).invokeSuspend(Result.success(Unit))

    /**
     * Dispatches on kind, then on label. Each first step calls result.getOrThrow() so an
     * exceptional start is rethrown before any work, and each resumed step does the same so a
     * failure from the awaited call surfaces where it suspended.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? = when (kind) {
        0 -> {
            // capture2 is the press being reported, capture1 the FlowSource it is collected into,
            // capture3 the ClickableNode that stores it.
            val press = capture2 as PressEvent
            when (label) {
                0 -> {
                    result.getOrThrow()
                    // Step one waits the press delay; if the coroutine is cancelled here the press
                    // is neither collected nor stored.
                    val pressDelay = InteractionTiming.pressDelay
                    label = 1
                    if (Coroutines.delay(pressDelay, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                // Resuming after the delay falls through to the collect below.
                1 -> result.getOrThrow()
                2 -> {
                    result.getOrThrow()
                    (capture3 as ClickableNode).pressEvent = press
                    return Unit
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            // Step two runs once the delay either finished at once or resumed.
            val source = capture1 as FlowSource
            label = 2
            // When collect suspends, label 2 stores the press on resumption; otherwise it is
            // stored right below.
            if (source.collect(press, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            (capture3 as ClickableNode).pressEvent = press
            Unit
        }

        1 -> {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val source = capture1 as FlowSource
                    val item = capture2 as FlowItem
                    // The disposable in capture3 is released once collect completes, whether it
                    // succeeds or fails.
                    label = 1
                    try {
                        if (source.collect(item, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (e: Throwable) {
                        (capture3 as Disposable?)?.dispose()
                        throw e
                    }
                }

                // Resumed with a failure: the same disposal runs before rethrowing, so the
                // disposable is released on the direct and the resumed error paths alike.
                1 -> try {
                    result.getOrThrow()
                } catch (e: Throwable) {
                    (capture3 as Disposable?)?.dispose()
                    throw e
                }
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            (capture3 as Disposable?)?.dispose()
            Unit
        }

        2 -> {
            // capture3 holds the ProgressHolder whose animation state is driven; once the animate
            // step is reached, every exit snaps that state back to 0.
            val holder = capture3 as ProgressHolder
            val animationState = holder.animationState
            // The failed block yields a Throwable only through return@failed; successful paths
            // return from invokeSuspend directly, so code after the block is the failure path
            // alone.
            val failure: Throwable = run failed@{
                var animationResult: Any? = null
                when (label) {
                    0, 1 -> {
                        val spec: MotionSpec
                        val velocity: Float
                        if (label == 0) {
                            result.getOrThrow()
                            // A null velocity ends the body at once without touching the
                            // animation.
                            velocity = capture2 as Float? ?: return Unit
                            val targetOffsetX = holder.targetOffsetX
                            val leadInWindow = holder.leadInWindow
                            // duration = ceil(velocity / (|lead-in px| / 1000)): with velocity 600
                            // and a lead-in window of 300 px, 300/1000 = 0.3 and 600/0.3 = 2000.
                            val duration = ceil(
                                velocity / (abs(PostProcessorKey.resolve(holder).density.toPx(leadInWindow)) / 1000f)
                            ).toInt()
                            val tween = TimedSpec(duration, 1200, Easings.linear)
                            // The third argument is 1200 - targetOffsetX; a targetOffsetX of 200
                            // gives 1000.
                            val repeatable = LoopingSpec(tween, RepeatBehavior.Restart, (-1200 + targetOffsetX) * -1)
                            // Velocity and spec are kept in the capture slots so they survive the
                            // snapTo suspension below.
                            capture2 = velocity
                            capture1 = repeatable
                            label = 1
                            // Snaps to 0 before animating; this call sits outside the try, so a
                            // failure here propagates without the reset.
                            if (animationState.snapTo(0f, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            spec = repeatable
                        } else {
                            // Resumed after the first snap: velocity and spec are read back from
                            // the slots.
                            spec = capture1 as MotionSpec
                            velocity = capture2 as Float
                            result.getOrThrow()
                        }
                        try {
                            val target = holder.animationState
                            // The slots are cleared before the animation starts, so they hold no
                            // references while it runs.
                            capture2 = null
                            capture1 = null
                            label = 2
                            animationResult = AnimatedFloat.animateToWithDefaults(target, velocity, spec, null, this, 12)
                            if (animationResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Throwable) {
                            return@failed e
                        }
                    }

                    2 -> try {
                        animationResult = result.getOrThrow()
                    } catch (e: Throwable) {
                        return@failed e
                    }

                    // Resumed after the final snap on the success path.
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    // Resumed after the reset snap on the failure path: the saved failure is
                    // rethrown.
                    4 -> {
                        val pending = capture2 as Throwable
                        result.getOrThrow()
                        throw pending
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // The cast checks the animation result type; a mismatch goes to the failure path
                // like an animation error.
                try {
                    animationResult as AnimationOutcome
                } catch (e: Throwable) {
                    return@failed e
                }
                label = 3
                if (animationState.snapTo(0f, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            // reset the offset before the failure propagates
            capture2 = failure
            capture1 = null
            label = 4
            // If snapTo completes at once the failure is thrown now; otherwise label 4 rethrows it
            // on resumption.
            if (animationState.snapTo(0f, this) !== COROUTINE_SUSPENDED) throw failure
            COROUTINE_SUSPENDED
        }

        3 -> {
            // capture3 is the DataStore and capture2 the sink given to invoke.
            val data = capture3 as DataStoreImpl
            val state: StoreState
            val sink: ValueSink
            // Label 2 means the current value was already emitted; capture1 and capture2 hold the
            // state and sink saved before that emit.
            if (label == 2) {
                state = capture1 as DataState
                sink = capture2 as ValueSink
                result.getOrThrow()
            } else {
                val readResult: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        sink = capture2 as ValueSink
                        capture2 = sink
                        label = 1
                        // Reads the current state inside the store's own coroutine context before
                        // anything is emitted.
                        readResult = Coroutines.withContext(data.scope.coroutineContext(), EmptyBlock(data, null, 2), this)
                        if (readResult === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }

                    1 -> {
                        sink = capture2 as ValueSink
                        readResult = result.getOrThrow()
                    }

                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                state = readResult as StoreState
                // A DataState's value is emitted first, so the collector gets the current data
                // before any later update.
                if (state is DataState) {
                    capture2 = sink
                    capture1 = state
                    label = 2
                    if (sink.emit(state.value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else {
                    // An uninitialized state at this point is treated as an internal error and
                    // thrown.
                    if (state is UninitializedState) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    // A read error is rethrown to the collector instead of being emitted.
                    if (state is ReadErrorState) {
                        throw state.error
                    }
                    // FinalState ends the flow without subscribing to updates; any other state
                    // type goes on to the update chain.
                    if (state is FinalState) {
                        return Unit
                    }
                }
            }
            // Builds the update chain on the in-memory cache flow: an initial-read step, a start
            // step, a filter given the state just read, the update mapping, and a completion block
            // tied to the store.
            val cacheFlow = data.inMemoryCache.flow as StateHolderFlow
            val initialRead = EmptyBlock(data, null, 0)
            val withInitial = TransformedStream(initialRead, 0, cacheFlow)
            val startBlock = StartBlock(2, null, 0)
            val started = TransformedStream(withInitial, 1, startBlock)
            val stateFilter = StateFilter(state, null, 0)
            val filtered = OperatorStream(started, stateFilter, 1)
            val updates = UpdateFlow(filtered, 0)
            val completionBlock = CompletionBlock(data, null)
            val withCompletion = CompletionStream(updates, completionBlock)
            // Slots are cleared before collecting, which lasts as long as the chain keeps
            // emitting.
            capture2 = null
            capture1 = null
            label = 3
            // A ThrowingSink is not collected into; its stored error is thrown instead.
            if (sink is ThrowingSink) {
                throw sink.error
            }
            val collected = withCompletion.collect(sink, this)
            // Returns Unit once collection completes, or COROUTINE_SUSPENDED so that label 3
            // finishes the body on resumption.
            if ((if (collected !== COROUTINE_SUSPENDED) Unit else collected) !== COROUTINE_SUSPENDED) return Unit
            COROUTINE_SUSPENDED
        }

        4 -> {
            val data = capture2 as DataStoreImpl
            when (label) {
                0 -> {
                    result.getOrThrow()
                    // capture1 is the caller's scope; its context travels with the message.
                    val scope = capture1 as TaskScope
                    // ack is completed when the write for this message has been handled; awaiting
                    // it is how the caller gets the update result.
                    val ack = CompletableResult(true)
                    ack.initParentJob(null)
                    val lastState = data.inMemoryCache.currentState()
                    val transform = capture3 as Function2<Any?, Continuation<Any?>, Any?>
                    val callerContext = scope.coroutineContext()
                    // The message carries the transform, ack, the state seen now and the caller's
                    // context.
                    val message = UpdateMessage(transform, ack, lastState, callerContext)
                    val actor = data.writeActor as SimpleActor
                    // trySend does not suspend; a closed queue rethrows its cause, or a
                    // ClosedSendChannelException when it was closed without one.
                    val sendResult = (actor.messageQueue as BufferedQueue).trySend(message)
                    if (sendResult is ChannelClosed) {
                        val cause = sendResult.cause
                        throw cause ?: ClosedSendChannelException("Channel was closed normally")
                    }
                    if (sendResult is ChannelFailed) {
                        throw IllegalStateException("Check failed.")
                    }
                    // The counter counts pending messages; only the increment from 0 launches a
                    // consumer, so while a consumer is draining, later sends launch none. The
                    // message is queued before this increment.
                    if (((actor.remainingMessages as AtomicCounter).value as AtomicInteger).getAndIncrement() == 0) {
                        Coroutines.launch(actor.scope as TaskScope, null, SuspendBlock(actor, null, 6), 3)
                    }
                    label = 1
                    // The awaited value, or COROUTINE_SUSPENDED, is the value of this branch and
                    // so the coroutine's result; label 1 returns the resumed value.
                    ack.awaitResult(this)
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
        }

        5 -> {
            val backStack = capture2 as State<List<*>>
            when (label) {
                0 -> {
                    result.getOrThrow()
                    // Takes the second-to-last entry: with entries [A, B, C] it is B. Fewer than
                    // two entries throw IndexOutOfBoundsException.
                    val previous = backStack.value[backStack.value.size - 2] as BackStackEntry
                    val transitionState = capture1 as ComposeState
                    // The fraction is read once, before seeking, and passed with the previous
                    // entry to seekTo.
                    val fraction = (capture3 as FloatValueHolder).currentValue()
                    label = 1
                    if (transitionState.seekTo(fraction, previous, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }

        6 -> {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val scope = capture1 as TaskScope
                    val callback = capture2 as ComposeCallback
                    val target = capture3 as EffectTarget
                    label = 1
                    // The callback's return value is not checked: this step always reports
                    // suspension, so the callback has to resume this continuation, which then ends
                    // at label 1.
                    callback.invoke(scope, target, this)
                    return COROUTINE_SUSPENDED
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }

        7 -> {
            val stream = capture3 as ValueStream
            val context = capture2 as CoroutineContext
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val producer = capture1 as ProducerState
                    // With no extra context the stream is collected in the current coroutine;
                    // otherwise collection moves into the given context through withContext.
                    if (context == EmptyCoroutineContext) {
                        val collector = StateCollector(producer, 0)
                        label = 1
                        if (stream.collect(collector, this) !== COROUTINE_SUSPENDED) return Unit
                    } else {
                        val block = CollectInContextBlock(stream, producer, null, 0)
                        label = 2
                        if (Coroutines.withContext(context, block, this) !== COROUTINE_SUSPENDED) return Unit
                    }
                    return COROUTINE_SUSPENDED
                }

                1, 2 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }

        8 -> {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    // capture1 is the preference store whose DataStore receives the edit.
                    val dataRepository = (capture1 as PreferenceStore).dataStore
                    val key = capture2 as PreferenceKey
                    val value = capture3 as Long?
                    val write = WriteValueBlock(key, value, null, 1)
                    label = 1
                    // Writes the Long? value under the key; the updateData result is returned as
                    // this branch's value.
                    dataRepository.updateData(EditBlock(write, null, 1), this)
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
        }

        9 -> {
            val model = capture2 as ModelState
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val scope = capture1 as TaskScope
                    val defaultDispatcher = DispatcherRegistry.defaultDispatcher
                    val immediate = MainDispatcherHolder.dispatcher.immediate
                    val handler = capture3 as BindingHandler
                    // Runs the binding block on the main dispatcher's immediate variant as a child
                    // of scope, then awaits it; the awaited value becomes the result.
                    val deferred = Coroutines.async(scope, immediate, SuspendBlock(handler, model, null, 15), 2)
                    label = 1
                    deferred.awaitResult(this)
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
        }

        10 -> {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val holder = capture1 as MutatorHolder
                    val mutex = holder.mutex as MutationLock
                    val receiver = holder.receiver as GestureScope
                    val priority = capture2 as MutationPriority
                    val block = capture3 as Function2<Any?, Continuation<Any?>, Any?>
                    label = 1
                    // Runs the block through MutateWithBlock inside coroutineScope, with the
                    // holder's lock, its receiver and the requested priority.
                    if (Coroutines.coroutineScope(MutateWithBlock(priority, mutex, block, receiver, null), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }

        11 -> {
            // capture2 holds the ComposeHolder whose dragging flag marks a running drag block.
            val flag = (capture2 as ComposeHolder).dragging as MutableState<Boolean>
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val dragScope = capture1 as DragScope
                    // Set before the block starts and reset on every exit: normal completion, a
                    // direct throw, or a failed resumption.
                    flag.value = true
                    try {
                        val block = capture3 as Function2<Any?, Continuation<Any?>, Any?>
                        label = 1
                        if (block.invoke(dragScope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (e: Throwable) {
                        flag.value = false
                        throw e
                    }
                }

                1 -> try {
                    result.getOrThrow()
                } catch (e: Throwable) {
                    flag.value = false
                    throw e
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            flag.value = false
            Unit
        }

        12 -> {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val composeHolder = capture1 as ComposeHolder
                    val mutex = composeHolder.mutex
                    val scope = composeHolder.scope
                    val priority = capture2 as MutationPriority
                    val block = capture3 as Function2<Any?, Continuation<Any?>, Any?>
                    // Wraps the caller's block in a kind 11 body bound to this holder; when
                    // invoked, create gives it the drag scope as capture1, so dragging is true
                    // while the block runs.
                    val dragBlock = MultiStepSuspendLambda(composeHolder, block, null, 11)
                    label = 1
                    // The wrapped block runs under the holder's own mutex and scope at the given
                    // priority.
                    if (Coroutines.coroutineScope(MutateWithBlock(priority, mutex, dragBlock, scope, null), this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }

        13 -> {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val scope = capture1 as GestureScope
                    val gestureBlock = capture2 as GestureBlock
                    val handler = capture3 as DragHandler
                    // Binds the handler to the gesture scope in a ScopedAction and hands it to the
                    // gesture block.
                    val action = ScopedAction(scope, 16, handler)
                    label = 1
                    if (gestureBlock.invoke(action, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }

        14 -> {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val scrollScope = capture1 as ScrollScope
                    val gestureBlock = capture2 as GestureBlock
                    val logic = capture3 as ScrollingLogic
                    // Same pattern as kind 13, here for ScrollingLogic with a ScrollScope.
                    val action = ScopedAction(scrollScope, 17, logic)
                    label = 1
                    if (gestureBlock.invoke(action, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }

        15 -> {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val dragScope = capture1 as DragScope
                    val logic = capture2 as ScrollingLogic
                    // The drag scope is stored on the logic before the block starts and is not
                    // cleared when it ends.
                    logic.latestDragScope = dragScope
                    val block = capture3 as Function2<Any?, Continuation<Any?>, Any?>
                    val scrollScope = logic.scrollScope
                    label = 1
                    if (block.invoke(scrollScope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }

        16 -> {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val block = capture1 as Function3<Any?, Any?, Continuation<Any?>, Any?>
                    val pressScope = capture2 as PressScope
                    val position = (capture3 as PointerChange).position
                    // The pointer position is passed wrapped in PackedOffset as the block's second
                    // argument.
                    val offset = PackedOffset(position)
                    label = 1
                    if (block.invoke(pressScope, offset, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }

        17 -> {
            val scope: TaskScope
            when (label) {
                0 -> {
                    result.getOrThrow()
                    scope = capture1 as TaskScope
                    val job = capture2 as JoinableJob
                    // The scope is kept in capture1 so it survives the join.
                    capture1 = scope
                    label = 1
                    // The block runs only after the join finishes; a failure delivered on
                    // resumption is rethrown and the block is skipped.
                    if (job.join(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> {
                    scope = capture1 as TaskScope
                    result.getOrThrow()
                }

                2 -> {
                    result.getOrThrow()
                    return Unit
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            val block = capture3 as Function2<Any?, Continuation<Any?>, Any?>
            // Cleared before the block runs, since the scope is already in a local.
            capture1 = null
            label = 2
            if (block.invoke(scope, this) !== COROUTINE_SUSPENDED) return Unit
            COROUTINE_SUSPENDED
        }

        18 -> {
            // capture1 is the producer channel the device info is delivered to.
            val producer = capture1 as ProducerChannel
            when (label) {
                0 -> {
                    result.getOrThrow()
                    // Uses the application context rather than the given one, with a Handler on
                    // its main looper.
                    val applicationContext = (capture2 as Context).applicationContext
                    val request = DeviceInfoRequest()
                    request.context = applicationContext
                    val mainLooper = applicationContext.mainLooper
                    request.handler = Handler(mainLooper)
                    val callback = capture3 as DeviceInfoCallback
                    val forwarder = ResultForwarder(producer, 14, callback)
                    // Build defaults are filled in only when both fields are null; a request with
                    // just one set keeps the other null.
                    if ((request.device as String?) == null && (request.model as String?) == null) {
                        request.device = Build.DEVICE
                        request.model = Build.MODEL
                    }
                    val task = DeviceInfoTask(request, forwarder)
                    // the lookup must not block the main thread
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        Thread(task).start()
                    } else {
                        task.run()
                    }
                    // capture1 is cleared before suspending; the producer stays in the local read
                    // at entry.
                    capture1 = null
                    label = 1
                    // Keeps the producer open until its channel is closed.
                    if (ProducerScopes.awaitClose(producer, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }

        19 -> {
            // capture1 is the pager state, capture2 an optional animation target, capture3 the
            // swipe range.
            val range = capture3 as SwipeRange
            val pagedState = capture1 as PagedState
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val target = capture2 as AnimationTarget?
                    val start = range.start()
                    label = 1
                    val page = pagedState.currentPage()
                    // changed is true when the range start differs from the current offset; it
                    // goes to the scroll block together with the current page.
                    val changed = !(start == pagedState.currentOffset())
                    // Phase one runs under the pager's mutex: move to the range start.
                    val scrolled = MutationLock.mutate(
                        pagedState.mutex,
                        ScrollToBlock(pagedState, target, start, page, changed, null),
                        this,
                    )
                    if ((if (scrolled !== COROUTINE_SUSPENDED) Unit else scrolled) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> result.getOrThrow()
                2 -> {
                    result.getOrThrow()
                    return Unit
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            // Phase two, reached after the first mutate completes: animate within [start, end].
            val target = capture2 as AnimationTarget?
            val start = range.start()
            val end = range.end()
            val bounds = OffsetRange(start, end)
            label = 2
            val page = pagedState.currentPage()
            val targetPage = (pagedState.targetPageState.value as Number).toInt()
            val fraction = pagedState.offsetFraction()
            // Anchor choice: a negative fraction with no target uses 1; with a target, a negative
            // fraction uses end and otherwise start; a non-negative fraction without a target
            // stays 0. For range 10..50, fraction -0.2 and a target, the anchor is 50.
            var anchor = 0f
            if (fraction < 0f && target == null) {
                anchor = 1f
            } else if (target != null) {
                anchor = if (fraction < 0f) end else start
            }
            // The animation also runs under the pager's mutex, with the bounds, pages, target and
            // anchor chosen above.
            val animated = MutationLock.mutate(
                pagedState.mutex,
                AnimateBlock(fraction, pagedState, page, targetPage, bounds, target, anchor, 1, null),
                this,
            )
            if ((if (animated !== COROUTINE_SUSPENDED) Unit else animated) !== COROUTINE_SUSPENDED) return Unit
            COROUTINE_SUSPENDED
        }

        20 -> {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val event = capture1 as InputEvent
                    val handler = capture2 as Function3<Any?, Any?, Continuation<Any?>, Any?>
                    // The node is read from the NodeHolder when the body runs, not when the lambda
                    // was built.
                    val node = (capture3 as NodeHolder).node as InputNode
                    label = 1
                    if (handler.invoke(node, event, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }

        21 -> {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    // capture1 is a pair of the event and an extra value, both passed to the
                    // handler along with the node.
                    val pair = capture1 as Pair<*, *>
                    val event = pair.first as InputEvent
                    val extra = pair.second
                    val handler = capture2 as SuspendReceiver3
                    val node = (capture3 as NodeHolder).node as InputNode
                    label = 1
                    if (handler.receive(node, event, extra, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }

        22 -> {
            // capture2 is the active flag flow and capture3 the scroll controller; capture1 is
            // free and holds a pending failure at label 3.
            val activeFlow = capture2 as MutableValueStream
            val controller = capture3 as ScrollController
            val failure: Throwable = run failed@{
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            val active = true
                            val stateFlow = activeFlow as StateHolderFlow
                            // The flag is set true before the controller is acquired at
                            // PreventUserInput priority.
                            stateFlow.updateState(null, active)
                            val priority = MutationPriority.PreventUserInput
                            label = 1
                            if (controller.acquire(priority, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Throwable) {
                            return@failed e
                        }
                    }

                    1 -> try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        return@failed e
                    }

                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }

                    3 -> {
                        val pending = capture1 as Throwable
                        result.getOrThrow()
                        throw pending
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                // If the controller is no longer active nothing is awaited; otherwise the body
                // waits for the first flow value that ScrollStateBlock accepts.
                if (!controller.isActive()) return Unit
                val block = ScrollStateBlock(controller, null, 3)
                label = 2
                if (FlowBuilders.first(activeFlow, block, this) !== COROUTINE_SUSPENDED) return Unit
                return COROUTINE_SUSPENDED
            }
            // On failure the same wait happens while the controller is still active, then the
            // failure is thrown, directly or at label 3 after resumption.
            if (controller.isActive()) {
                val block = ScrollStateBlock(controller, null, 3)
                capture1 = failure
                label = 3
                if (FlowBuilders.first(activeFlow, block, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            }
            throw failure
        }

        23 -> {
            // Stays Unit on success; any Throwable from send, thrown directly or delivered on
            // resumption, becomes ChannelClosed, so this body returns a ChannelResult instead of
            // throwing.
            var sendOutcome: Any? = Unit
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val scope = capture1 as TaskScope
                    val channel = capture2 as OutboundChannel
                    try {
                        label = 1
                        // Sends capture3, the element given at construction, on the outbound
                        // channel.
                        if (channel.send(capture3, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (e: Throwable) {
                        sendOutcome = ChannelClosed(e)
                    }
                }

                1 -> try {
                    result.getOrThrow()
                } catch (e: Throwable) {
                    sendOutcome = ChannelClosed(e)
                }

                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            ChannelResult(sendOutcome)
        }

        24 -> {
            val scope = capture1 as TaskScope
            val found: Any?
            when (label) {
                0 -> {
                    result.getOrThrow()
                    // The scope is kept in capture1 across the wait for an activity.
                    capture1 = scope
                    label = 1
                    found = CurrentActivityHolder.awaitActivity(this)
                    if (found === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> found = result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            // A non-null activity is stored in the watchdog before the receiver gets it.
            val activity = found as Activity?
            if (activity == null) {
                val logDefaults = LogConfig.defaults
                val origin = scope.javaClass
                val details = mapOf(Pair("currentActivity", "null"))
                // With no activity only a watchdog event is logged, naming the scope's class and
                // marking the activity null; nothing is stored or delivered.
                AppLogHelper.log(WatchdogEvent(origin, "TransitionSafeCurrentActivityWatchdog#register", details, null))
            } else {
                (capture2 as ActivityWatchdog).currentActivity.set(activity)
                (capture3 as Receiver).receive(activity)
            }
            Unit
        }

        25 -> {
            // capture3 is the deferred that receives the first value or the failure.
            val deferred = capture3 as CompletableResult
            val failure: Throwable = run failed@{
                val holder: Ref.ObjectRef<Any?>
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = capture1 as TaskScope
                        try {
                            holder = Ref.ObjectRef()
                            val stream = capture2 as ValueStream
                            // The collector gets the holder, the scope and the deferred; the
                            // holder's element stays null if no value was recorded.
                            val collector = FirstValueCollector(holder, 3, scope, deferred)
                            // The holder is kept in capture1 so it can be checked after collection
                            // resumes.
                            capture1 = holder
                            label = 1
                            if (stream.collect(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Throwable) {
                            return@failed e
                        }
                    }

                    1 -> {
                        holder = capture1 as Ref.ObjectRef<Any?>
                        try {
                            result.getOrThrow()
                        } catch (e: Throwable) {
                            return@failed e
                        }
                    }

                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    // A null element after collection completes the deferred with
                    // NoSuchElementException; a non-null element leaves the deferred as the
                    // collector left it.
                    if (holder.element == null) {
                        val empty = Result.failure<Any?>(NoSuchElementException("Flow is empty"))
                        deferred.makeCompleting(empty)
                    }
                    return Unit
                } catch (e: Throwable) {
                    return@failed e
                }
            }
            // Each failure completes the deferred with an error and is also rethrown to this
            // coroutine's caller.
            deferred.makeCompleting(CompletedWithError(false, failure))
            throw failure
        }

        26 -> {
            val scope = capture1 as TaskScope
            when (label) {
                0 -> {
                    result.getOrThrow()
                    // A null capture2 ends the body with no delay and no focus request; its value
                    // is not used otherwise.
                    capture2 as Int? ?: return Unit
                    capture1 = scope
                    label = 1
                    // Waits 200 ms before requesting focus, keeping the scope in capture1 across
                    // the delay.
                    if (Coroutines.delay(200L, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            // The focus request is skipped if the scope was cancelled during the wait.
            if (Coroutines.isActive(scope)) {
                try {
                    FocusTarget.request(capture3 as FocusTarget)
                } catch (e: IllegalStateException) {
                    // a failed request is ignored
                }
            }
            Unit
        }

        27 -> {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val scope = capture1 as TaskScope
                    val sink = capture2 as ValueSink
                    // Produces a channel from the ChannelStream in this scope and emits all of its
                    // elements into the sink.
                    val channel = (capture3 as ChannelStream).produce(scope)
                    label = 1
                    val emitted = FlowBuilders.emitAll(sink, channel, true, this)
                    // Suspends when emitAll does, and label 1 then finishes with Unit.
                    if ((if (emitted !== COROUTINE_SUSPENDED) Unit else emitted) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }

        28 -> {
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val scope = capture1 as TaskScope
                    val block = capture2 as StreamBlock
                    val sink = capture3 as ValueSink
                    label = 1
                    // Runs the stream block with the scope as its first argument and the sink as
                    // its second.
                    if (block.invoke(scope, sink, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }

        else -> {
            // Handles kind 29 and any other kind without a branch above.
            val client = capture2 as ServiceClient
            when (label) {
                0 -> {
                    result.getOrThrow()
                    val producer = capture1 as ProducerChannel
                    // The same forwarder is given to connect and to the close action.
                    val forwarder = ProducerCallback(producer, 1)
                    (client.connector as Connector).connect(capture3 as Context, ConnectOptions(0), forwarder)
                    val onClose = CloseAction(client, 5, forwarder)
                    label = 1
                    // Suspends until the producer closes, passing along the CloseAction built from
                    // the client and the forwarder.
                    if (ProducerScopes.awaitClose(producer, onClose, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                1 -> result.getOrThrow()
                else -> error("call to 'resume' before 'invoke' with coroutine")
            }
            Unit
        }
    }
}
