/*
 * Follows foreground and background changes from activity lifecycle and memory-trim callbacks, and
 * keeps the name of the activity seen in the latest callback. A TRIM_MEMORY_UI_HIDDEN trim sets
 * the listener's appInBackground and wasInBackground. The next resume clears both, so the listener
 * flips once for each transition. Start and resume also feed app-start timing and the start-type
 * report in AppUtils. This instance must receive both kinds of callback for the background flag to
 * work.
 */
package gateway

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock
import app.frameskip.FrameSkipMonitor as AppStateMonitor
import logging.Logger2
import agent.Agent as AppUtils

class ForegroundTracker : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * Set by a configuration change and cleared by the next onActivityCreated.
     */
    private var configChanging: Boolean = false
    private var activityCount = 0
    private var wasInBackground: Boolean = false
    /**
     * All seven lifecycle callbacks overwrite this, including stop and destroy, so it can name an
     * activity that is leaving.
     */
    var currentActivityName: String? = null
        private set
    /**
     * Exposed as a plain public field to Java callers.
     */
    @JvmField
    var sessionListener: AppStateMonitor? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivityName = activity.localClassName
        // First activity that is not recreated after a configuration change
        if (activityCount == 0 && !configChanging) {
        }
        configChanging = false
    }

    override fun onActivityStopped(activity: Activity) {
        currentActivityName = activity.localClassName
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivityName = activity.localClassName
        activityCount--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        currentActivityName = activity.localClassName
    }

    override fun onActivityStarted(activity: Activity) {
        // The time is overwritten on every start until appStartReported turns true, so the latest
        // start before the report wins.
        if (AppUtils.tracingEnabled && !AppUtils.appStartReported) {
            AppUtils.appStartTimeMillis = SystemClock.elapsedRealtime()
        }
        currentActivityName = activity.localClassName
        activityCount++
    }

    override fun onActivityPaused(activity: Activity) {
        currentActivityName = activity.localClassName
    }

    override fun onActivityResumed(activity: Activity) {
        if (AppUtils.tracingEnabled) {
            // Reported on every resume; the value depends only on tracingEnabled.
            AppUtils.reportAppStartType(2)
        } else {
            AppUtils.reportAppStartType(1)
        }
        if (wasInBackground) {
            wasInBackground = false
            // With no listener, wasInBackground is still cleared, so a listener attached later
            // never receives this false.
            if (sessionListener != null) {
                Logger2.debug("Detected app is on foreground")
                sessionListener!!.appInBackground = false
            }
        }
        currentActivityName = activity.localClassName
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        configChanging = true
    }

    override fun onTrimMemory(level: Int) {
        // Other trim levels change nothing.
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            if (sessionListener != null) {
                Logger2.debug("Detected app is on background")
                sessionListener!!.appInBackground = true
            }
            wasInBackground = true
        }
    }

    override fun onLowMemory() {}
}
