/*
 * Acts as a parameterless suspend function whose body is picked by caseIndex, each case casting
 * argument and receiver to fixed types. The cases cover loading with error capture, re-emitting a
 * stored last value, showing a floating action-mode toolbar until its session finishes, and
 * publishing a pending request until it completes. Cases that hold shared state clear it in
 * finally. The secondary constructor builds case 0 with no argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import android.os.Looper
import android.view.ActionMode
import app.collector.CollectorLambda
import app.handler.HandlerLambda
import app.input.InputState
import app.reader.ReaderLambda
import app.request.PendingRequest
import app.request.RequestHost
import app.request.ToolbarRequest
import app.selector.SelectorLambda
import app.state.ValueHolder
import app.tasks.TaskRunnable
import app.toolbar.ActionModeToolbar
import app.toolbar.FloatingCallback
import app.toolbar.ToolbarAction
import app.toolbar.ToolbarCallback
import app.toolbar.ToolbarSession
import app.util.SnapshotUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NULL

class SuspendActionLambda(var argument: Any?, val receiver: Any?, val caseIndex: Int) : suspend () -> Any? {
  constructor(consumer: HDMasksConsumer) : this(null, consumer, 0)

  override suspend fun invoke(): Any? {
    when (caseIndex) {
      0 -> { val s = receiver as HDMasksConsumer
        // Any throwable from load or the cast becomes an ErrorState carrying the runner's current
        // attempt; the paired Boolean is true either way.
        try { val state = s.load(true) as UiState
          return Pair(state, true) }
        catch (e: Throwable) { return Pair(ErrorState(e, s.runner.currentAttempt()), true) } }
      1 -> { val source = argument as InputState
        androidx.compose.material3.internal.a_2.a(SelectorLambda(source, 3), CollectorLambda(receiver as Function3<Any?, Any?, Any?, Any?>, source, null, 20))
        return Unit
      }
      2 -> { val lastValue = receiver as Ref.ObjectRef<Any?>
        val collector = argument as FlowCollector<Any?>
        val element = lastValue.element
        // The NULL marker stands for a null that was sent, so it is turned back into null; the
        // slot is cleared afterwards so the element is consumed.
        collector.emit(if (element === NULL) null else element)
        lastValue.element = null
        return Unit
      }
      3 -> { val toolbar = argument as ActionModeToolbar
        val listener = toolbar.toolbarListener
        val view = toolbar.view
        val session = ToolbarSession()
        val request = receiver as ToolbarRequest
        var callback = ToolbarCallback(session, ToolbarAction(toolbar, request, 0), ToolbarAction(toolbar, request, 1), view)
        val transform = toolbar.callbackTransform
        if (transform != null) {
          // A transform may replace the callback, but a null result keeps the original.
          val transformed = transform(callback) as ToolbarCallback?
          if (transformed != null) callback = transformed
        }
        // the action mode has to be started on the view's own thread
        val handler = view.handler
        if (Looper.myLooper() != handler?.looper) {
          // A detached view has no handler and also takes this path; the runnable is created once
          // and stored on the toolbar so the cleanup below can remove it if it has not run.
          var pending = toolbar.showRunnable
          if (pending == null) {
            pending = TaskRunnable(toolbar, 21, callback, session)
            toolbar.showRunnable = pending
          }
          view.post(pending)
        } else {
          // If the view declines to start the mode, this returns at once without waiting or
          // running the cleanup.
          val mode = view.startActionMode(FloatingCallback(callback), ActionMode.TYPE_FLOATING) ?: return Unit
          toolbar.actionMode = mode
        }
        // Suspends until the session finishes; the finally block also runs on cancellation,
        // notifying the listener, finishing any mode, removing a still-pending post and clearing
        // both fields.
        try { session.finished.await() }
        finally {
          listener.onClosed()
          toolbar.actionMode?.finish()
          val pending = toolbar.showRunnable
          if (pending != null) view.removeCallbacks(pending)
          toolbar.showRunnable = null
          toolbar.actionMode = null
        }
        return Unit
      }
      4 -> { val request = receiver as PendingRequest
        val activeRequest = (argument as RequestHost).activeRequest
        try {
          // The request is exposed as active only while its completion is awaited; finally clears
          // it even on failure or cancellation.
          activeRequest.value = request
          request.completion.await()
        } finally { activeRequest.value = null }
        return Unit
      }
      else -> { val source = argument as ValueHolder
        SnapshotUtils.observe(ReaderLambda(source, 0), HandlerLambda(receiver as Function3<Any?, Any?, Any?, Any?>, source, null, 21))
        return Unit
      }
    }
  }
}
