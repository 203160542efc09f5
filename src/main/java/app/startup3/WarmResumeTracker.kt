// Missing project class, written from its callers (DouglasApplication registers it for activity callbacks and process lifecycle
// events; WarmResumeDrawListener and the ceiling branch of FunctionReferenceInvoker describe what it records): measures a warm
// resume, the app coming back to the foreground with its activity still alive, up to the first frame drawn after it.
package app.startup3

import analytics2.EventTracker
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.ActivityCallbacks
import app.net.log.AppConfig
import app.preferences2.Logger2
import app.preferences2.TimeSource

class WarmResumeTracker(
    private val eventTracker: EventTracker,
    val appConfig: AppConfig,
    @JvmField val pendingTask: PendingTaskHolder,
    val timeSource: TimeSource,
) : ActivityCallbacks(), DefaultLifecycleObserver {

    /** When the resume being measured began (elapsed realtime); null while none is measured. */
    @JvmField var resumeStart: Long? = null

    @JvmField var observer: ViewTreeObserver? = null

    @JvmField var drawListener: ViewTreeObserver.OnDrawListener? = null

    /** The holder's handler: the ceiling is queued on it, so the draw listener's cancelPending and the ceiling's own removal both reach it. */
    val handler: Handler get() = pendingTask.handler.value as Handler

    /** A resume with no redraw within 10 s is reported as timed out at 10000 ms. */
    val ceiling = Runnable {
        Logger2.debug("WarmResumeTracker", "onCeilingReached: no redraw happened within the ceiling — reporting timed-out WARM_RESUME")
        record(CEILING_MILLIS, mapOf("timedOut" to "true"))
        detach()
    }

    private var started = false
    private var activityCreatedInBackground = false
    private var inForeground = false

    /** An activity made while in the background is a new start (AppStartTracker measures it), not a resume. */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (!inForeground) activityCreatedInBackground = true
    }

    override fun onStart(owner: LifecycleOwner) {
        inForeground = true
        if (started && !activityCreatedInBackground) {
            resumeStart = SystemClock.elapsedRealtime()
            // Queued through the holder, so that WarmResumeDrawListener can drop it when it records the resume.
            pendingTask.pendingTask = ceiling
            handler.postDelayed(ceiling, CEILING_MILLIS)
        }
        started = true
        activityCreatedInBackground = false
    }

    override fun onStop(owner: LifecycleOwner) {
        inForeground = false
        detach()
    }

    override fun onActivityResumed(activity: Activity) {
        if (resumeStart == null || drawListener != null) return
        val decorView = activity.window?.decorView ?: return
        val treeObserver = decorView.viewTreeObserver
        val listener = WarmResumeDrawListener(decorView, this)
        observer = treeObserver
        drawListener = listener
        treeObserver.addOnDrawListener(listener)
    }

    fun record(durationMillis: Long, extras: Map<String, String>) {
        eventTracker.sendCustomEvent(
            eventName = "WARM_RESUME",
            params = extras + ("duration" to durationMillis.toString()),
            eventSentMillis = durationMillis,
            value = durationMillis.toDouble(),
        )
    }

    private fun detach() {
        pendingTask.cancelPending()
        resumeStart = null
        val treeObserver = observer
        val listener = drawListener
        if (treeObserver != null && listener != null && treeObserver.isAlive) {
            treeObserver.removeOnDrawListener(listener)
        }
        observer = null
        drawListener = null
    }

    private companion object {
        const val CEILING_MILLIS = 10000L
    }
}
