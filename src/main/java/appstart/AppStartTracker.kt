// Missing project class, written from its callers: DouglasApplication registers it for activity callbacks and process lifecycle
// events, and NativeStartDurationTracker takes what it measures. Measures an app start up to the first frame drawn after it.
package appstart

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.ActivityCallbacks
import analytics2.EventTracker
import app.startup3.AudioInstructionIssueValidator
import app.startup3.HandlerHolder
import app.startup3.StartupTracker
import startup.AppStartState

class AppStartTracker(
    val eventTracker: EventTracker,
    val appStartState: AppStartState,
    val startupTracker: StartupTracker,
    val handlerHolder: HandlerHolder,
) : ActivityCallbacks(), DefaultLifecycleObserver {

    /** COLD until the first start of this process has been measured, WARM for every later one. */
    var startType = AudioInstructionIssueValidator.COLD
        private set

    /** Gets the start type and the duration in milliseconds once the first frame of a start is drawn. */
    var firstDrawListener: ((AudioInstructionIssueValidator, Long) -> Unit)? = null

    /** When the start being measured began (elapsed realtime); null while no start is being measured. */
    private var startTime: Long? = if (Build.VERSION.SDK_INT >= 24) Process.getStartElapsedRealtime() else SystemClock.elapsedRealtime()

    private var drawListener: ViewTreeObserver.OnDrawListener? = null

    private var inForeground = false

    /** An activity created while the app is in the background after the first measured start begins a WARM start. */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (startType == AudioInstructionIssueValidator.WARM && !inForeground && startTime == null) {
            startTime = SystemClock.elapsedRealtime()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        inForeground = true
    }

    /** A start that goes to the background before its first frame is dropped. */
    override fun onStop(owner: LifecycleOwner) {
        inForeground = false
        startTime = null
        drawListener = null
    }

    override fun onActivityResumed(activity: Activity) {
        val start = startTime ?: return
        if (drawListener != null) return
        val decorView = activity.window?.decorView ?: return
        val listener = object : ViewTreeObserver.OnDrawListener {
            override fun onDraw() {
                // A draw listener can't be removed while the draw pass runs, so the removal is posted.
                decorView.post {
                    if (decorView.viewTreeObserver.isAlive) decorView.viewTreeObserver.removeOnDrawListener(this)
                }
                if (drawListener !== this) return
                drawListener = null
                startTime = null
                val type = startType
                startType = AudioInstructionIssueValidator.WARM
                firstDrawListener?.invoke(type, SystemClock.elapsedRealtime() - start)
            }
        }
        drawListener = listener
        decorView.viewTreeObserver.addOnDrawListener(listener)
    }
}
