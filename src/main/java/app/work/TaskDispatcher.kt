/*
 * Runs one of many small deferred actions, on whatever thread or executor it is posted to. Kind
 * selects the branch, and target is cast without a check to the type that branch expects, so a
 * mismatched pair throws ClassCastException. The longest branch delegates a constraint-tracking
 * worker: it resolves the delegate class and loads the work spec. It then starts a constraint
 * watch, whose job a kind 1 dispatcher cancels when the future completes, and finally starts the
 * delegate or requests a retry. The last branch folds a text-input command queue into at most one
 * restart-input call and at most one show or hide keyboard call.
 */
package app.work

import android.app.Application
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.n0_2
import androidx.camera.core.u0_2
import androidx.camera.core.x0_2
import androidx.fragment.app.b0_2
import androidx.fragment.app.e1_2
import androidx.fragment.app.t_2
import androidx.fragment.app.v0_2
import androidx.lifecycle.q0_2
import androidx.lifecycle.r_2
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.work.impl.utils.futures.j
import androidx.work.impl.workers.ConstraintTrackingWorker
import app.activity.DeferredTask
import app.activity.PendingRunnable
import app.bridge.BridgeAdapter
import app.camera.control.CameraOptionsHolder
import app.concurrent.DispatchExecutor
import app.constraints.ConstraintWatch
import app.constraints.ConstraintsTracker
import app.dispatch.ComponentAccessor
import app.di.Injector
import app.flow2.ScheduledAction
import app.fragment.FragmentListener
import app.input.KeyboardController
import app.logging.AppLogHelper
import app.media.MediaLog
import app.monitoring.ErrorReporting
import app.monitoring.ExceptionEvent
import app.notifications.NotificationPayloadParser
import app.playback.PlaybackLoop
import app.playback.PlaybackMessage
import app.player.PlayerController
import app.player.StateWatcher
import app.registry.CameraStateRegistry
import app.registry.EventInvoker
import app.scanner.BarcodeViewActions
import app.scanner.ScannerHolder
import app.session.IdleTimer
import app.session.SessionState
import app.startup.AppInitializer
import app.tasks.CleanupTask
import app.text.Strings
import app.ui.HostActivity
import app.widget.SettleTask
import app.worker.WorkFailure
import app.worker.WorkLogger
import app.worker.WorkRetry
import app.worker.WorkerCreator
import app.worker.impl.WorkRuntime
import com.capacitorjs.plugins.keyboard.KeyboardPlugin
import com.talsarex.appstart.domain.MultiRoleHolder
import com.getcapacitor.plugin.SystemBars
import com.google.android.material.sidesheet.SideSheetBehavior
import com.journeyapps.barcodescanner.BarcodeView
import com.renvivel.common.network.DownloadHandle
import com.renvivel.perfectlib.core.FrameProcessingThread
import com.renvivel.perfectlib.internal.DownloadTaskCancelable
import bralelio.MessageLoadedWebViewClient
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.Job
import text.input.TextInputCommand
import text.input.TextInputSession

// Runs one of several deferred actions on its target, chosen by kind
class TaskDispatcher(
    val target: Any?,
    val kind: Int,
) : Runnable {
    /**
     * Builds a kind 11 dispatcher whose target is the playback message; the loop argument is not
     * kept.
     */
    constructor(loop: PlaybackLoop, message: PlaybackMessage) : this(
        target = message,
        kind = 11,
    )
    override fun run() {
        when (kind) {
            0 -> {
                val worker = target as ConstraintTrackingWorker
                // Returns before any lookup when the future's current value is already an a_2
                // instance, leaving the future as it is.
                if (worker.future.a is androidx.work.impl.utils.futures.a_2) return
                val className = worker.e.b.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                val logger = WorkLogger.get()

                // The delegate class name is read under the ARGUMENT_CLASS_NAME key; null and an
                // empty string both fail the future at once, logged as an error.
                if (className == null || className.length == 0) {
                    logger.error(ConstraintTrackingLog.TAG, "No worker to delegate to.")
                    val future: j = worker.future
                    future.h(WorkFailure())
                    return
                }

                val appContext = worker.a
                val parameters = worker.h
                // If WorkerCreator returns null, the delegate stays null and the future fails,
                // this time logged only at debug level.
                worker.delegate = WorkerCreator.create(appContext, className, parameters)
                if (worker.delegate == null) {
                    logger.debug(ConstraintTrackingLog.TAG, "No worker to delegate to.")
                    val future: j = worker.future
                    future.h(WorkFailure())
                    return
                }

                // The work spec is fetched by the string form of the worker id; when it is absent
                // the future fails with no log line.
                val runtime = WorkRuntime.getInstance(worker.a)
                val workSpecDao = runtime.database.workSpecDao()
                val id = worker.e.a.toString()
                val workSpec = workSpecDao.getWorkSpec(id)
                if (workSpec == null) {
                    val future: j = worker.future
                    val tag = ConstraintTrackingLog.TAG
                    future.h(WorkFailure())
                    return
                }

                val trackers = runtime.trackers
                val tracker = ConstraintsTracker(trackers)
                val dispatcher = runtime.workTaskExecutor.taskCoroutineDispatcher
                // Constraint tracking starts before the constraints are checked. The listener on
                // the next line runs a kind 1 dispatcher on DispatchExecutor(3) to cancel the
                // returned job once the worker's future completes, whatever the outcome.
                val job = ConstraintWatch.trackConstraints(tracker, workSpec, dispatcher, worker)

                worker.future.addListener(TaskDispatcher(job, 1), DispatchExecutor(3))

                // The check is done once, synchronously: unmet constraints resolve the future to
                // retry without ever starting the delegate.
                if (!tracker.constraintsMet(workSpec)) {
                    logger.debug(ConstraintTrackingLog.TAG, "Constraints not met for delegate " + className + ". Requesting retry.")
                    val future: j = worker.future
                    future.h(WorkRetry())
                    return
                }

                logger.debug(ConstraintTrackingLog.TAG, "Constraints met for delegate ".plus(className))
                try {
                    // The non-null assertion holds because a null delegate returned earlier;
                    // completion of the delegate's future is handled by DelegateCompletion on the
                    // executor worker.e.c.
                    val delegate = worker.delegate!!
                    val startWorkFuture = delegate.startWork()
                    startWorkFuture.addListener(DelegateCompletion(worker, 0, startWorkFuture), worker.e.c)
                } catch (throwable: Throwable) {
                    val tag = ConstraintTrackingLog.TAG
                    val message = Strings.concat("Delegated worker ", className, " threw exception in startWork.")
                    // Level 3 is Log.DEBUG, so the stack trace is written only when the logger's
                    // level admits debug output.
                    if (logger.loggingLevel <= 3) {
                        Log.d(tag, message, throwable)
                    }
                    // The j flag is read under the worker.i lock; when it is set the exception
                    // becomes a retry, otherwise the future fails.
                    synchronized(worker.i) {
                        if (worker.j) {
                            logger.debug(tag, "Constraints were unmet, Retrying.")
                            val future: j = worker.future
                            future.h(WorkRetry())
                        } else {
                            val future: j = worker.future
                            future.h(WorkFailure())
                        }
                    }
                }
            }
            // Cancels the constraint-tracking job; kind 0 posts this as a listener on the worker's
            // future.
            1 -> {
                (target as Job).cancel(null)
            }
            2 -> {
                // The observer and both watchdogs come from the injected component; any throwable,
                // including a failed cast of the component, is reported as an ExceptionEvent
                // rather than propagated.
                val application: Application = (target as AppInitializer).application
                try {
                    val appLifecycleObserver = (Injector.component() as ComponentAccessor).getAppLifecycleObserver()
                    q0_2.k.i.a(appLifecycleObserver)
                    application.registerActivityLifecycleCallbacks((Injector.component() as ComponentAccessor).getActivityLifecycleWatchdog())
                    application.registerActivityLifecycleCallbacks((Injector.component() as ComponentAccessor).getTransitionSafeCurrentActivityWatchdog())
                } catch (throwable: Throwable) {
                    ErrorReporting.buffer
                    AppLogHelper.logError(ExceptionEvent(throwable))
                }
            }
            3 -> {
                val activity = target as HostActivity

                // Убираем существующее in-app сообщение, если такое имеется
                val fragment = activity.fragmentManager().E("MOBILE_ENGAGE_IAM_DIALOG_TAG")
                if (fragment is t_2) {
                    fragment.U()
                }

                // A found fragment, whether of type t_2 or not, is removed in a new transaction.
                // If its g flag is set this throws IllegalStateException; otherwise h is cleared
                // and the transaction is passed to r.A with false.
                if (fragment != null) {
                    val fragmentManager = activity.fragmentManager()
                    val transaction = androidx.fragment.app.a_2(fragmentManager)
                    transaction.i(fragment)
                    if (!transaction.g) {
                        transaction.h = false
                        transaction.r.A(transaction, false)
                    } else {
                        throw IllegalStateException("This transaction is already being added to the back stack")
                    }
                }
            }
            4 -> {
                val analysis = target as n0_2
                // Under the x lock, X is cleared and any pending y value is detached before f
                // receives it, so the same value is never passed twice from here.
                synchronized(analysis.x) {
                    analysis.X = null
                    val pending: u0_2? = analysis.y
                    if (pending != null) {
                        analysis.y = null
                        analysis.f(pending)
                    }
                }
            }
            5 -> {
                (target as androidx.camera.core.d1_2).n()
            }
            6 -> {
                // The saved state g is handed to the controller and then nulled, so it is applied
                // only once.
                val fragment = target as b0_2
                val controller: e1_2 = fragment.Q0
                val savedState = fragment.g
                controller.i.b(savedState)
                fragment.g = null
            }
            7 -> {
                // Walks the list by index up to the size read beforehand; each element is only
                // cast, so an element that is not a FragmentListener throws ClassCastException.
                val listeners = (target as v0_2).o
                val size: Int = listeners.size
                var index = 0
                while (index < size) {
                    val listener = listeners[index]
                    index++
                    listener as FragmentListener
                }
            }
            8 -> {
                // Pause is emitted when e is zero, and stop when a is zero after a pause. For
                // example, e=0 and a=0 emit ON_PAUSE then ON_STOP and set f and g, while e=1 with
                // f still false emits nothing.
                val owner = target as q0_2
                val registry = owner.i
                if (owner.e == 0) {
                    owner.f = true
                    registry.f(r_2.ON_PAUSE)
                }
                if (owner.a == 0 && owner.f) {
                    registry.f(r_2.ON_STOP)
                    owner.g = true
                }
            }
            9 -> {
                val holder = target as CameraOptionsHolder
                // The completer is resolved with null and then cleared, so a second run finds
                // nothing to complete.
                val completer = holder.options as androidx.concurrent.futures.h_2?
                if (completer != null) {
                    completer.a(null)
                    holder.options = null
                }
            }
            10 -> {
                ScheduledAction.execute(target as ScheduledAction)
            }
            11 -> {
                val message = target as PlaybackMessage
                // The empty synchronized block only enters and leaves the message's monitor. The
                // finally marks the message processed even when the handler throws, and an
                // ExoPlaybackException is logged and rethrown as a RuntimeException.
                try {
                    synchronized(message) {}
                    try {
                        message.target.handleMessage(message.type, message.payload)
                    } finally {
                        message.markAsProcessed(true)
                    }
                } catch (exception: ExoPlaybackException) {
                    MediaLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception)
                    throw RuntimeException(exception)
                }
            }
            12 -> {
                (target as MessageLoadedWebViewClient).messageLoadedListener.onMessageLoaded()
            }
            13 -> {
                val holder = target as PendingRunnable
                // The runnable is cleared only after it returns, so if it throws it stays set and
                // would run again next time.
                val runnable = holder.runnable
                if (runnable != null) {
                    runnable.run()
                    holder.runnable = null
                }
            }
            14 -> {
                DeferredTask.execute(target as DeferredTask)
            }
            15 -> {
                (target as x0_2).b as MultiRoleHolder
            }
            16 -> {
                (target as CleanupTask).perform()
            }
            17 -> {
                val registry = target as CameraStateRegistry
                // Event 1028 is stamped with the registry's current event time and sent before the
                // listeners are released.
                registry.sendEvent(registry.currentEventTime(), 1028, EventInvoker(10))
                registry.listeners.release()
            }
            18 -> {
                KeyboardPlugin.e(target as KeyboardPlugin)
            }
            19 -> {
                SystemBars.h(target as SystemBars)
            }
            20 -> {
                (target as com.google.android.material.timepicker.e_2).l()
            }
            21 -> {
                FrameProcessingThread.a(target as FrameProcessingThread)
            }
            22 -> {
                DownloadTaskCancelable.b(target as DownloadHandle)
            }
            23 -> {
                val task = target as SettleTask
                // posted is reset first. While the drag helper still reports settling,
                // settleTo(targetState) is called again; once it stops or is null, s(targetState)
                // is applied only when h equals 2.
                task.posted = false
                val behavior = task.behavior as SideSheetBehavior
                val dragHelper = behavior.i
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (behavior.h == 2) {
                        behavior.s(task.targetState)
                    }
                } else {
                    task.settleTo(task.targetState)
                }
            }
            24 -> {
                val watcher = target as StateWatcher
                if (watcher.controller.state == 4) {
                    watcher.controller.update(false)
                }
            }
            25 -> {
                val parser = target as NotificationPayloadParser
                if ((parser.target as PlayerController).state == 9) {
                    (parser.target as PlayerController).advance()
                }
            }
            26 -> {
                (target as androidx.concurrent.futures.k).cancel(true)
            }
            27 -> {
                val timer = target as IdleTimer
                // The expiry threshold is 300000 ms, five minutes: at 300000 the session is marked
                // expired and the count resets to 0, while at 299999 nothing changes.
                if (timer.elapsedMs >= 300000L) {
                    (timer.session.state as SessionState).expired = true
                    timer.elapsedMs = 0L
                }
            }
            28 -> {
                BarcodeViewActions.update((target as ScannerHolder).view as BarcodeView)
            }
            else -> {
                val session = target as TextInputSession
                val holder = session.inputMethodHolder
                // The pending restart is dropped, and the queue is cleared on both normal exits
                // below, so each command is handled at most once.
                session.pendingRestart = null
                val commands = session.commandQueue

                val view = session.view
                // When the view lacks focus and some other focused view is a text editor, the
                // queued commands are discarded without effect.
                if (!view.isFocused) {
                    val focused = view.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        commands.clear()
                        return
                    }
                }

                // Commands fold into two flags. Ordinal 0 sets restartInput and showKeyboard true,
                // and ordinal 1 sets both false. Ordinals 2 and 3 set showKeyboard to whether the
                // command is ShowKeyboard, unless restartInput is already false, and any other
                // ordinal throws. For example, [0, then an ordinal 2 command other than
                // ShowKeyboard] ends with restart true and show false, while [1, ShowKeyboard]
                // ends with both false.
                var restartInput: Boolean? = null
                var showKeyboard: Boolean? = null
                val items = commands.items
                val count = commands.size
                for (index in 0 until count) {
                    val command = items[index] as TextInputCommand
                    val ordinal: Int = command.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2 && ordinal != 3) {
                                throw NoWhenBranchMatchedException()
                            }

                            if (restartInput != false) {
                                showKeyboard = command == TextInputCommand.ShowKeyboard
                            }
                            continue
                        }
                        restartInput = false
                    } else {
                        restartInput = true
                    }
                    showKeyboard = restartInput
                }
                commands.clear()

                // A true restart flag restarts input before the keyboard is shown or hidden, a
                // false one restarts it after, and null means no restart at all.
                if (restartInput == true) {
                    ((holder.inputMethodManager as Lazy<*>).value as InputMethodManager).restartInput(holder.view as View)
                }
                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((holder.keyboardBridge as BridgeAdapter).delegate as KeyboardController).show()
                    } else {
                        ((holder.keyboardBridge as BridgeAdapter).delegate as KeyboardController).hide()
                    }
                }
                if (restartInput == false) {
                    ((holder.inputMethodManager as Lazy<*>).value as InputMethodManager).restartInput(holder.view as View)
                }
            }
        }
    }
}
