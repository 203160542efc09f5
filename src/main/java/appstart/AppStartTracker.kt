// Missing project class, written from its callers: DouglasApplication registers it for activity callbacks and process lifecycle
// events, and NativeStartDurationTracker takes what it measures. Measures an app start up to the first frame drawn after it.
package appstart

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.events.UsrtLegacyCompanion
import app.lifecycle.ActivityCallbacks
import analytics2.EventTracker
import app.startup3.AppStartDrawListener
import app.startup3.AudioInstructionIssueValidator
import app.startup3.HandlerHolder
import app.startup3.InitializeCallable
import app.startup3.StartupTracker
import startup.AppStartState

class AppStartTracker(
    val eventTracker: EventTracker,
    val appStartState: AppStartState,
    val startupTracker: StartupTracker,
    val handlerHolder: HandlerHolder,
) : ActivityCallbacks(), DefaultLifecycleObserver {

    /** Gets the start type and the duration in milliseconds once the first frame of a start is drawn. */
    var firstDrawListener: ((AudioInstructionIssueValidator, Long) -> Unit)? = null

    /**
     * The measurement's state, which AppStartDrawListener ends on the first frame drawn. lastStart is when the start being
     * measured began (elapsed realtime), null while no start is being measured.
     */
    val state = InitializeCallable().apply {
        lastStart = if (Build.VERSION.SDK_INT >= 24) Process.getStartElapsedRealtime() else SystemClock.elapsedRealtime()
        listener = UsrtLegacyCompanion { start -> firstDrawListener?.invoke(start.startType, SystemClock.elapsedRealtime() - start.startTime) }
    }

    /** COLD until the first start of this process has been measured, WARM for every later one. */
    val startType: AudioInstructionIssueValidator
        get() = state.startType

    private var inForeground = false

    /** An activity created while the app is in the background after the first measured start begins a WARM start. */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (startType == AudioInstructionIssueValidator.WARM && !inForeground && state.lastStart == null) {
            state.lastStart = SystemClock.elapsedRealtime()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        inForeground = true
    }

    /** A start that goes to the background before its first frame is dropped. */
    override fun onStop(owner: LifecycleOwner) {
        inForeground = false
        state.lastStart = null
        state.drawListener = null
        state.pending = false
    }

    override fun onActivityResumed(activity: Activity) {
        val start = state.lastStart ?: return
        if (state.drawListener != null) return
        val decorView = activity.window?.decorView ?: return
        val listener = AppStartDrawListener(decorView, state, state.startType, start)
        state.drawListener = listener
        state.pending = true
        decorView.viewTreeObserver.addOnDrawListener(listener)
    }
}
