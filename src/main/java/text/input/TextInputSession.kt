/*
 * Connects one View's text editing state to Android's InputMethodManager. The lifecycle calls
 * startInput, stopInput, showKeyboard and hideKeyboard only add InputCommand values to
 * commandQueue. A task is scheduled on a Choreographer-backed dispatcher only while pendingRestart
 * is null. updateState passes new values to the weakly held connections in sessions and reports
 * selection changes or restarts input. updateInputState stores layout and option data in
 * inputConnectionState under its lock, and updateState clears that data again.
 */
package text.input

import android.graphics.Rect
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputMethodManager
import app.flow.CacheTask
import app.lambdas.l0_2
import app.bridge.BridgeAdapter
import app.compat.MultiHolder
import app.dispatch3.ChoreographerDispatcher
import app.work.TaskDispatcher
import app.ui.compose.ActionDispatcher
import app.main.bridge.StateCallback
import app.shared.util.toExtractedText
import app.tasks2.FrameBuffer
import app.flow2.RequestQueue
import app.coroutine.ConfigurationAction
import app.lambdas.ActionState
import app.viewmodel.ViewModelResolver
import x2.b_2
import java.lang.ref.WeakReference
import java.util.ArrayList

class TextInputSession(
    val view: View,
    frameBuffer: FrameBuffer
) : AudioPlayer {
    /**
     * startInputWithState sets this to true and stopInput sets it to false.
     */
    var isActive = false
    /**
     * slotE is built lazily and later cast to InputMethodManager, so the manager is fetched only
     * on first use.
     */
    val inputMethodHolder = MultiHolder().also {
        it.slotA = view
        
        // Lazy holder for InputMethodManager
        it.slotE = lazy(LazyThreadSafetyMode.NONE, CacheTask(it, 11))
        it.slotF = BridgeAdapter(view)
    }
    /**
     * Choreographer.getInstance is per thread and throws on a thread without a Looper, so
     * construction needs such a thread.
     */
    val dispatcher = ChoreographerDispatcher(Choreographer.getInstance(), 1)
    var pendingRestart: TaskDispatcher? = null
    var imeAction: Function1<*, *> = SkinCareTaskAction.initialImeAction
    var keyboardType: Function1<*, *> = SkinCareTaskAction.initialKeyboardType
    var textFieldValue: VisitState = VisitState("", 4, l0_2.b)
    var keyboardOptions: FutureErrorConsumer = FutureErrorConsumer.initialOptions
    /**
     * Weak references let connections be collected, and every loop skips entries whose get()
     * returns null.
     */
    val sessions = ArrayList<WeakReference<ComposePreview2>>()
    val lock: Any = lazy(LazyThreadSafetyMode.NONE, CacheTask(this, 12))
    val inputConnectionState = ConfigurationCallable(frameBuffer, inputMethodHolder)
    val commandQueue = RequestQueue(arrayOfNulls<InputCommand>(16))
    var cursorRect: Rect? = null

    /**
     * The four coordinates are rounded to ints. The view is asked to scroll only when no
     * connection exists, and it receives a copy rather than cursorRect itself.
     */
    override fun onCursorRectChanged(rect: b_2) {
        val newRect = Rect(
            ViewModelResolver.round(rect.a),
            ViewModelResolver.round(rect.b),
            ViewModelResolver.round(rect.c),
            ViewModelResolver.round(rect.d)
        )
        cursorRect = newRect
        if (sessions.isEmpty()) {
            cursorRect?.let { view.requestRectangleOnScreen(Rect(it)) }
        }
    }

    override fun startInput() {
        enqueueCommand(InputCommand.StartInput)
    }

    override fun updateState(newState: VisitState?, state: VisitState) {
        // This is computed before textFieldValue is overwritten, because it compares the old
        // stored value with state.
        val selectionChanged = !(l0_2.b(textFieldValue.selection, state.selection) &&
            textFieldValue.composition == state.composition)
        
        textFieldValue = state
        
        // Update all input connections
        for (sessionRef in sessions) {
            sessionRef.get()?.apply {
                compose = state
            }
        }
        
        // The stored layout and option data belong to the previous value, so they are cleared
        // until updateInputState supplies new data.
        synchronized(inputConnectionState.lock) {
            inputConnectionState.value = null
            inputConnectionState.state = null
            inputConnectionState.imeOptions = null
            inputConnectionState.actionDispatcher = SkinCareTaskAction.emptyActionDispatcher
            inputConnectionState.selectionMetrics = null
            inputConnectionState.anchorRect = null
        }
        
        // If the value is unchanged, only the selection may need reporting.
        if (newState == state) {
            if (selectionChanged) {
                val holder = inputMethodHolder
                val start = l0_2.f(state.selection)
                val end = l0_2.e(state.selection)
                val composition = textFieldValue.composition
                // With no composition, both composition bounds are reported as -1.
                val compositionStart = composition?.let { l0_2.f(it.a) } ?: -1
                val compositionEnd = composition?.let { l0_2.e(it.a) } ?: -1
                // The first access here creates the InputMethodManager through the lazy holder.
                val v = (holder.slotE as Lazy<*>).value as InputMethodManager
                v.updateSelection(holder.slotA as View, start, end, compositionStart, compositionEnd)
            }
        } else {
            // A non-null newState whose text differs from state makes the IME restart input. So
            // does one that passes the selection comparison while its composition differs.
            if (newState != null && (newState.content.text != state.content.text ||
                (l0_2.b(newState.selection, state.selection) && newState.composition != state.composition))) {
                val holder = inputMethodHolder
                ((holder.slotE as Lazy<*>).value as InputMethodManager).restartInput(holder.slotA as View)
            } else {
                // Update active sessions
                for (sessionRef in sessions) {
                    sessionRef.get()?.apply {
                        val currentState = textFieldValue
                        val s = inputMethodHolder
                        if (active) {
                            compose = currentState
                            if (extractedTextMonitoring) {
                                val token = extractedTextToken
                                val extractedText: ExtractedText = toExtractedText(currentState)
                                val v = (s.slotE as Lazy<*>).value as InputMethodManager
                                v.updateExtractedText(s.slotA as View, token, extractedText)
                            }
                            val composition = currentState.composition
                            val selection = currentState.selection
                            val compStart = composition?.let { l0_2.f(it.a) } ?: -1
                            val compEnd = composition?.let { l0_2.e(it.a) } ?: -1
                            val selStart = l0_2.f(selection)
                            val selEnd = l0_2.e(selection)
                            ((s.slotE as Lazy<*>).value as InputMethodManager).updateSelection(
                                s.slotA as View, selStart, selEnd, compStart, compEnd
                            )
                        }
                    }
                }
            }
        }
    }

    override fun updateInputState(
        value: VisitState,
        state: QState,
        imeOptions: ActionState,
        actionDispatcher: ActionDispatcher,
        selectionMetrics: b_2,
        anchorRect: b_2
    ) {
        // All six fields are set together under the lock. update() runs only if the connection is
        // monitoring or an update was requested.
        synchronized(inputConnectionState.lock) {
            inputConnectionState.value = value
            inputConnectionState.state = state
            inputConnectionState.imeOptions = imeOptions
            inputConnectionState.actionDispatcher = actionDispatcher
            inputConnectionState.selectionMetrics = selectionMetrics
            inputConnectionState.anchorRect = anchorRect
            
            if (inputConnectionState.monitoring || inputConnectionState.updateRequested) {
                inputConnectionState.update()
            }
        }
    }

    override fun showKeyboard() {
        enqueueCommand(InputCommand.ShowKeyboard)
    }

    /**
     * Callbacks are reset to their stopped defaults and the cursor rect is dropped before
     * StopInput is queued.
     */
    override fun stopInput() {
        isActive = false
        imeAction = SkinCareTaskAction.stoppedImeAction
        keyboardType = SkinCareTaskAction.stoppedKeyboardType
        cursorRect = null
        enqueueCommand(InputCommand.StopInput)
    }

    override fun startInputWithState(
        value: VisitState,
        options: FutureErrorConsumer,
        action: ConfigurationAction,
        state: StateCallback
    ) {
        // Value, options and callbacks are stored before StartInput is queued, so they are in
        // place when the command is handled.
        isActive = true
        textFieldValue = value
        keyboardOptions = options
        imeAction = action
        keyboardType = state
        enqueueCommand(InputCommand.StartInput)
    }

    override fun hideKeyboard() {
        enqueueCommand(InputCommand.HideKeyboard)
    }

    /**
     * Only the first command while pendingRestart is null schedules a task. For example,
     * startInput followed by showKeyboard before that task runs leaves two queued commands and one
     * scheduled task.
     */
    fun enqueueCommand(command: InputCommand) {
        commandQueue.add(command)
        if (pendingRestart == null) {
            val task = TaskDispatcher(this, 29)
            dispatcher.execute(task)
            pendingRestart = task
        }
    }
}
