/*
 * Packs several unrelated suspending tasks into one class. A constructor records an integer kind
 * and up to five captured values, and invoke dispatches on that kind to a private method that
 * casts the slots back to their real types. The tasks cover following back-gesture progress,
 * running a recomposer, writing a file, running an image interceptor chain, tracking and detecting
 * gestures, starting a payment post, collecting text field changes, bringing the cursor into view,
 * collecting a flow with a lifecycle, running an editing session and seeking a transition. Each
 * method reads its own slot layout, so a constructor's kind and slot positions must match what
 * that method expects.
 */
package app.animation

import android.graphics.Bitmap
import android.util.Base64
import androidx.camera.core.g1_2
import androidx.compose.foundation.lazy.layout.c0_2
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.b_2
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.m_2
import androidx.compose.runtime.s1_2
import androidx.compose.runtime.v0_2
import androidx.compose.runtime.w0_2
import androidx.compose.runtime.y1_2
import androidx.lifecycle.Lifecycle.State
import androidx.lifecycle.t_2
import androidx.lifecycle.y0_2
import app.blocks.FieldChangeCollector
import app.blocks.RecomposeBlock
import app.chain.EndOfChain
import app.injection.AppComponent
import app.di.ComponentHolder
import app.editing.EditRequest
import app.editing.EditingSession
import app.editing.RequestAdapter
import app.editing.SessionHolder
import app.editing.ViewInputBridge
import app.fileio.FileHelper
import app.files.DirectoryOptions
import app.files.TextEncoding
import app.files.WriteMode
import app.files.WriteOptions
import app.flags.DebugFlags
import app.flows.PaymentLaunchTask
import app.geometry.Bounds
import app.gestures.GestureAction
import app.gestures.GestureDetection
import app.gestures.GestureEvent
import app.gestures.GestureLoops
import app.gestures.GestureNode
import app.gestures.GestureScope
import app.gestures.GestureSession
import app.gestures.GestureState
import app.handle.RegistrationHandle
import app.imaging.ImageOptions
import app.imaging.ImageSpec
import app.input.EditValue
import app.input.InputConfig
import app.input.InputSession
import app.input.OffsetMapper
import app.layout.LayoutAnchor
import app.linkedset.LinkedSet
import app.linkedset.Links
import app.navigation.BackStackEntry
import app.pipeline.InterceptorChain
import app.pointer.PointerHandler
import app.scroll.BringIntoViewTarget
import app.scroll.FlowForwardTask
import app.session.TokenRequestTask
import app.sizing.SizeSpec
import app.snapshot.SnapshotRegistry
import app.text.ApplyObserver
import app.text.TextRanges
import app.textfield.FieldMetrics
import app.textfield.FieldSessions
import app.textfield.FieldState
import app.textfield.LayoutHolder
import app.transition.FloatVector
import app.transition.FractionAnimation
import app.transition.SeekTransition
import app.transition.TransitionHost
import app.views.ViewHost
import app.views.ViewSessionTask
import com.talsarex.main.payment.PaymentInitMode
import com.talsarex.main.payment.PaymentPlugin
import com.getcapacitor.JSObject
import com.getcapacitor.PluginCall
import java.io.BufferedOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONException

/**
 * Suspending block whose work is chosen by [kind]; the captured values are
 * kept in the [receiver] and [first]..[fourth] slots.
 */
@Suppress("UNCHECKED_CAST")
class SuspendBlock private constructor(
    private val kind: Int,
    private val receiver: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) {

    /**
     * Kind 0. The slot order differs from the parameter order: progress goes into fourth and
     * inPredictiveBack into third, which is where followBackProgress reads them.
     */
    constructor(
        navigator: TransitionNavigator,
        backStack: MutableState<List<BackStackEntry>>,
        progress: MutableFloatState,
        inPredictiveBack: MutableState<Boolean>,
    ) : this(0, null, navigator, backStack, inPredictiveBack, progress)

    /**
     * Kind 6. The call is stored in third and the plugin in fourth, and receiver, first and second
     * stay null, matching startPostPayment.
     */
    constructor(call: PluginCall, plugin: PaymentPlugin) : this(6, null, null, null, call, plugin)

    /**
     * Kind 5. The handler, both callbacks and the state fill first through fourth in parameter
     * order, as detectGestures reads them.
     */
    constructor(
        handler: PointerHandler,
        onGesture: Function3<*, *, *, *>,
        onEnd: Function1<*, *>,
        state: GestureState,
    ) : this(5, null, handler, onGesture, onEnd, state)

    /**
     * Only overload that fills receiver with a caller-chosen kind. Kinds 3 and 8 read receiver, so
     * they need this form. The trailing Int keeps it apart from the private primary constructor,
     * which takes kind first.
     */
    constructor(
        receiver: Any?,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        kind: Int,
    ) : this(kind, receiver, first, second, third, fourth)

    /**
     * Leaves receiver null. Fits kinds whose method reads only first through fourth, such as 4, 9
     * and 10.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, null, first, second, third, fourth)

    /**
     * Leaves receiver and first null. Matches kinds 1 and 2, which read only second through
     * fourth.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, null, null, second, third, fourth)

    /**
     * Kind 7. The state becomes receiver, and session and changes swap places: session goes to
     * first and changes to second, as collectFieldChanges expects.
     */
    constructor(
        state: FieldState,
        changes: MutableState<*>,
        session: InputSession,
        anchor: LayoutAnchor,
        config: InputConfig,
    ) : this(7, state, session, changes, anchor, config)

    /**
     * Kind 11. The target state is kept as receiver and may be null. Only third and fourth hold
     * the transition and host.
     */
    constructor(transition: SeekTransition, target: Any?, host: TransitionHost) :
        this(11, target, null, null, transition, host)

    /**
     * The argument is cast and used only by kinds 0, 1, 4, 5, 9 and 10; the other kinds ignore it.
     * Any kind outside 0 to 10 falls through to seekToTarget. writeFile yields a Result,
     * runImageChain yields the chain's value, and runEditingSession never returns normally.
     */
    suspend operator fun invoke(argument: Any?): Any? = when (kind) {
        0 -> followBackProgress(argument as Flow<Any?>)
        1 -> runRecomposer(argument as CoroutineScope)
        2 -> writeFile()
        3 -> runImageChain()
        4 -> trackGesture(argument as GestureScope)
        5 -> detectGestures(argument as CoroutineScope)
        6 -> startPostPayment()
        7 -> collectFieldChanges()
        8 -> bringCursorIntoView()
        9 -> collectWithLifecycle(argument as s1_2)
        10 -> runEditingSession(argument as CoroutineScope)
        else -> seekToTarget()
    }

    /**
     * Acts only when the stack holds at least two entries. For [A, B, C] it prepares C (the entry)
     * and B (the one beneath), collects progress events, and pops C once the flow completes
     * normally. If the gesture is cancelled, the flag is cleared and nothing is popped.
     */
    private suspend fun followBackProgress(events: Flow<Any?>) {
        val progress = fourth as MutableFloatState
        val inPredictiveBack = third as MutableState<Boolean>
        val navigator = first as TransitionNavigator
        val backStack = second as MutableState<List<BackStackEntry>>
        var entry: BackStackEntry? = null
        if (backStack.value.size > 1) {
            // Progress restarts at zero for each gesture, so the collector never sees a value left
            // over from an earlier one.
            progress.floatValue = 0.0F
            entry = backStack.value.lastOrNull()
            navigator.backState().prepare(entry!!)
            val previous = backStack.value[backStack.value.size - 2]
            navigator.backState().prepare(previous)
        }
        try {
            // collect returns only when the event flow completes. Reaching the following lines
            // therefore means the gesture was committed rather than abandoned.
            events.collect(ProgressCollector(backStack, 0, inPredictiveBack, progress))
            if (backStack.value.size > 1) {
                inPredictiveBack.value = false
                navigator.popEntry(entry!!, false)
            }
        } catch (e: CancellationException) {
            if (backStack.value.size > 1) {
                inPredictiveBack.value = false
            }
        }
    }

    /**
     * Records the calling job on the recomposer and adds an apply observer to the global snapshot
     * registry. It then appends the recomposer's info to a shared set using compare-and-set, and
     * runs RecomposeBlock until it ends. The finally block disposes the observer handle and clears
     * the recorded job if it still matches.
     */
    private suspend fun runRecomposer(scope: CoroutineScope) {
        val callingJob = scope.coroutineContext.job
        val recomposer = second as Recomposer
        // Under this monitor the method rethrows a stored failure unchanged. It rejects a state at
        // or below ShuttingDown, and refuses to start while c already holds another job.
        synchronized(recomposer.b) {
            val cause = recomposer.d
            if (cause != null) {
                throw cause
            }
            if (recomposer.t.value <= Recomposer.State.ShuttingDown) {
                throw IllegalStateException("Recomposer shut down")
            }
            if (recomposer.c != null) {
                throw IllegalStateException("Recomposer already running")
            }
            recomposer.c = callingJob
            recomposer.w()
        }
        val observer = ApplyObserver(recomposer, 6)
        // The observer list is replaced by a new list under SnapshotRegistry.lock, not mutated in
        // place. The global snapshot is advanced before that happens.
        SnapshotRegistry.advanceGlobal(SnapshotRegistry.emptyAction)
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = SnapshotRegistry.applyObservers + observer
        }
        val handle = RegistrationHandle(observer, 14)
        val info = recomposer.x
        // Adds the info to the running set, retrying until the swap succeeds.
        while (true) {
            // This is a persistent linked set: each element maps to Links(previous, next), and
            // EndOfChain marks both ends. For an empty set, info becomes both first and last.
            // Otherwise the old last's next is pointed at info, and info links back to it. put
            // returns a new map, as the chaining shows.
            val flow = Recomposer.y
            val value = flow.value
            var updated = value as LinkedSet
            val end = EndOfChain
            val map = updated.map
            if (!map.containsKey(info)) {
                if (updated.isEmpty()) {
                    val links = map.put(info, Links(end, end))
                    updated = LinkedSet(info, info, links)
                } else {
                    val last = updated.last
                    val lastLinks = map.get(last)!! as Links
                    val links = map.put(last, Links(lastLinks.previous, info)).put(info, Links(last, end))
                    updated = LinkedSet(updated.first, info, links)
                }
            }
            // When info is already present, updated is the same object, and the loop exits without
            // a compare-and-set. A failed compare-and-set rereads the flow's value and rebuilds
            // the set.
            if (value === updated || flow.compareAndSet(value, updated)) {
                break
            }
        }
        try {
            // The compositions are fetched under the monitor, but t() runs on each one outside it.
            val compositions = synchronized(recomposer.b) {
                recomposer.z()
            }
            for (index in 0 until compositions.size) {
                compositions[index].t()
            }
            // coroutineScope suspends until RecomposeBlock and all its children finish. The
            // finally block then runs on completion, failure or cancellation alike.
            coroutineScope(RecomposeBlock(third as y1_2, fourth as w0_2, null, 6))
        } finally {
            handle.dispose()
            synchronized(recomposer.b) {
                // c is cleared only if it still holds this job, so a run registered by another job
                // is not wiped.
                if (recomposer.c === callingJob) {
                    recomposer.c = null
                }
                recomposer.w()
            }
            v0_2.b(recomposer.x)
        }
    }

    /**
     * Every failure, including createFile's getOrThrow and bad base64, is caught by runCatching
     * and returned in the Result instead of thrown. APPEND mode opens the stream for appending;
     * any other mode truncates the file.
     */
    private suspend fun writeFile(): Result<Unit> = runCatching {
        val path = second as String
        val helper = third as FileHelper
        val options = fourth as WriteOptions
        val file = File(path)
        // A file is created only when it is missing. The recursive option is passed through in
        // DirectoryOptions.
        if (!file.exists()) {
            helper.createFile(path, DirectoryOptions(options.recursive)).getOrThrow()
        }
        val mode = options.mode
        val data = options.data
        val encoding = options.encoding
        FileOutputStream(file, mode == WriteMode.APPEND).use { stream ->
            if (encoding is TextEncoding) {
                BufferedWriter(OutputStreamWriter(stream, encoding.charset)).use { writer ->
                    writer.write(data)
                }
            } else {
                // Binary data arrives as base64, optionally behind a data-URL prefix.
                val bytes = Base64.decode(data.substringAfter(",").trim(), Base64.NO_WRAP)
                // The decoded text is whatever follows the first comma. When there is no comma,
                // substringAfter returns the whole string, so plain base64 also decodes.
                BufferedOutputStream(stream).use { output ->
                    output.write(bytes)
                }
            }
        }
    }

    private suspend fun runImageChain(): Any? {
        val chain = receiver as InterceptorChain
        // Only whether a Bitmap is present in fourth is passed on, as a Boolean, not the bitmap
        // itself. The chain is passed twice and again to l.
        return g1_2(
            chain,
            (first as ImageSpec).data,
            0,
            chain,
            second as SizeSpec,
            third as ImageOptions,
            (fourth as Bitmap?) != null,
        ).l(chain)
    }

    private suspend fun trackGesture(scope: GestureScope) {
        val event = third as GestureEvent
        val node = second as GestureNode
        val session = first as GestureSession
        // startValue is set before the action and the onEnd callback are built, so both see the
        // initial value for this event.
        session.startValue = GestureNode.initialValue(node, event)
        val job = fourth as Job
        val action = GestureAction(node, session, job, scope)
        val onEnd = m_2(node, 3, session, event)
        session.run(action, onEnd)
    }

    private suspend fun detectGestures(scope: CoroutineScope) {
        val handler = first as PointerHandler
        // The callbacks are cast to Any?-typed functions without checks. A wrong arity shows up
        // only when they are called.
        val detection = GestureDetection(
            scope,
            second as Function3<Any?, Any?, Any?, Any?>,
            third as Function1<Any?, Any?>,
            fourth as GestureState,
            null,
        )
        GestureLoops.detect(handler, detection)
    }

    /**
     * Validates the url and postData, form-encodes postData, fetches a token on the background
     * dispatcher and launches the payment. For example, postData {"a":"x y","b":1} becomes
     * "a=x+y&b=1": values are URL-encoded (a space becomes +), keys are not, and the pair order
     * follows key iteration.
     */
    private suspend fun startPostPayment() {
        val plugin = fourth as PaymentPlugin
        val call = third as PluginCall
        // A missing key gives an empty string from optString, which the blank check below rejects.
        val url = call.data?.optString("url")
        val postData: String? = try {
            val data = call.data
            if (data != null) {
                val json = data.optString("postData")
                if (json != null) {
                    val fields = JSObject(json)
                    val builder = StringBuilder("")
                    val keys = fields.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        val value = fields.get(key)
                        val text = value.toString()
                        val hasNext = keys.hasNext()
                        var part = key + "=" + URLEncoder.encode(text, "UTF-8")
                        // & is added only when another key follows, so the result has no trailing
                        // separator.
                        if (hasNext) {
                            part = "$part&"
                        }
                        builder.append(part)
                    }
                    builder.toString()
                } else {
                    null
                }
            } else {
                null
            }
        } catch (e: JSONException) {
            null
        }
        if (url == null || url.isBlank() || postData == null || postData.isBlank()) {
            call.reject("invalid browser options: " + call.data, IllegalArgumentException())
            return
        }
        val useCase = plugin.startInAppPaymentUseCase
        // withContext suspends until TokenRequestTask returns the token on the background
        // dispatcher.
        val token: String = withContext(
            (ComponentHolder.get() as AppComponent).dispatchers().background(),
            TokenRequestTask(plugin, null, 0),
        )
        val post = PaymentInitMode.Post(url, token, postData)
        // launch returns at once, so the call is resolved before the payment work has run.
        useCase.scope.launch(block = PaymentLaunchTask(useCase, post, null, 12))
        call.resolve()
    }

    private suspend fun collectFieldChanges() {
        val state = receiver as FieldState
        try {
            val changes = second as MutableState<*>
            // snapshotFlow emits again whenever snapshot state read by its block changes. Each
            // emission goes to the FieldChangeCollector.
            val flow = snapshotFlow(c0_2(changes, 20))
            val collector = FieldChangeCollector(state, first as InputSession, third as LayoutAnchor, fourth as InputConfig, 3)
            flow.collect(collector)
        } finally {
            // Sessions for this field are closed whether collection ends by cancellation or by an
            // exception.
            FieldSessions.close(state)
        }
    }

    private suspend fun bringCursorIntoView() {
        val target = receiver as BringIntoViewTarget
        val value = first as EditValue
        val layout = (second as FieldState).layout
        val result = (third as LayoutHolder).result
        val mapper = fourth as OffsetMapper
        // The selection start is mapped into transformed-text offsets before any rectangle lookup.
        val offset = mapper.toTransformed(TextRanges.startOf(value.selection))
        // For text "abc" (length 3), offset 1 uses the caret rectangle at 1, and offset 3 uses the
        // one at 2, the last character. Only empty text at offset 0 takes the default-size
        // rectangle.
        val bounds = if (offset < result.input.text.content.length) {
            result.cursorRect(offset)
        } else if (offset != 0) {
            result.cursorRect(offset - 1)
        } else {
            // Empty text: a one pixel wide caret with the default line height.
            val size = FieldMetrics.defaultSize(layout.style, layout.density, layout.fonts)
            // The height comes from the low 32 bits of the packed size value.
            Bounds(0.0F, 0.0F, 1.0F, (size and 0xffffffffL).toInt().toFloat())
        }
        target.bringIntoView(bounds)
    }

    private suspend fun collectWithLifecycle(scope: s1_2) {
        val lifecycle = first as t_2
        val minState = second as State
        val task = FlowForwardTask(third as CoroutineContext, fourth as Flow<Any?>, scope, null, 5)
        // The receiving scope is handed to the task, together with the context from third and the
        // flow from fourth.
        y0_2.l(lifecycle, minState, task)
    }

    /**
     * Returns Nothing, so it ends only by exception or cancellation. onStart sees the session
     * before holder.session is set. The finally block clears holder.session on every exit.
     */
    private suspend fun runEditingSession(scope: CoroutineScope): Nothing {
        val holder = third as SessionHolder
        val host = first as ViewHost
        val view = host.view
        val bridge = ViewInputBridge(view)
        val session = EditingSession(host.view, RequestAdapter(fourth as EditRequest), bridge)
        if (DebugFlags.enabled) {
            // The debug task is launched in the given scope only while DebugFlags.enabled is set.
            scope.launch(block = ViewSessionTask(holder, bridge, null, 13))
        }
        val onStart = second as ((EditingSession) -> Unit)?
        onStart?.invoke(session)
        holder.session = session
        try {
            host.runSession(session)
        } finally {
            holder.session = null
        }
    }

    /**
     * If target differs from the current state, the transition is reset to it at zero progress.
     * The method waits a frame when a different target is pending, and returns early if the target
     * is already reached. Otherwise it plays a fraction animation from the present fraction to 1,
     * applies the target and resets the progress.
     */
    private suspend fun seekToTarget() {
        val targetVector = SeekTransition.TARGET_VECTOR
        val host = fourth as TransitionHost
        var velocity = SeekTransition.START_VELOCITY
        val target = receiver
        val transition = third as SeekTransition
        val current = transition.currentStateHolder.value
        if (target != current) {
            SeekTransition.cancelAnimation(transition)
            transition.setProgress(0.0F)
            host.setTargetState(target)
            host.setPlayTimeNanos(0L)
            transition.applyState(current)
            transition.currentStateHolder.value = target
        }
        val pending = transition.mutex.withLock {
            transition.pendingTarget
        }
        if (target != pending) {
            // Long.MIN_VALUE means no frame time has been recorded yet. frameAction is then passed
            // through the coroutine context instead of awaiting a frame.
            if (transition.lastFrameNanos == Long.MIN_VALUE) {
                b_2.t(coroutineContext).r(transition.frameAction)
            } else {
                transition.awaitFrame()
            }
            SeekTransition.waitForComposition(transition)
        }
        val fraction = transition.fractionState
        // The target holder may already match after the wait, in which case nothing is animated.
        if (transition.targetStateHolder.value == target) {
            return
        }
        if (fraction.e() < 1.0F) {
            var animation = transition.animation
            // An existing animation with a spec takes its velocity from the spec at its current
            // play time. A running animation without a spec gets a constant rate instead: a
            // duration of 500,000,000 ns gives 0.5 s and a velocity of 2.0.
            if (animation == null || animation.spec != null) {
                val spec = animation?.spec
                if (animation != null && spec != null) {
                    val playTime = animation.playTimeNanos
                    val startVector = animation.startVector
                    val initialVelocity = animation.velocity ?: velocity
                    velocity = spec.velocityAt(playTime, startVector, targetVector, initialVelocity) as FloatVector
                } else if (animation != null && animation.playTimeNanos != 0L) {
                    val duration = animation.durationNanos
                    // A duration of Long.MIN_VALUE on the animation falls back to the transition's
                    // duration.
                    val seconds = (if (duration == Long.MIN_VALUE) transition.durationNanos else duration) / 1E09F
                    // A zero or negative duration keeps START_VELOCITY and avoids dividing by
                    // zero.
                    if (!(seconds <= 0.0F)) {
                        velocity = FloatVector(1.0F / seconds)
                    }
                }
                if (animation == null) {
                    animation = FractionAnimation()
                }
                val startVector = animation.startVector
                // An existing animation object is reused, with its spec cleared and its state
                // reset to start from the present fraction.
                animation.spec = null
                animation.finished = false
                animation.startFraction = fraction.e()
                startVector.set(fraction.e(), 0)
                val duration = transition.durationNanos
                animation.durationNanos = duration
                animation.playTimeNanos = 0L
                animation.velocity = velocity
                // Only the remaining part of the duration is scheduled. For a fraction of 0.25 and
                // a duration of 400,000,000 ns, totalNanos becomes 300,000,000.
                animation.totalNanos = ((1.0 - fraction.e()) * duration).roundToLong()
                transition.animation = animation
            }
        }
        SeekTransition.animateFraction(transition)
        transition.applyState(target)
        // finish runs only after the target state is applied, and progress returns to zero last.
        SeekTransition.finish(transition)
        transition.setProgress(0.0F)
    }
}
