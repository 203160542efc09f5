// Stand-in for the com.evtetra agent's lifecycle hooks: marks the app start on the first activity start and keeps whether the app is in the foreground.
package agentconfig

import agent.Agent
import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import android.os.SystemClock

class AgentLifecycleCallbacks : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    private var startedActivities = 0

    /** True while no activity of the app is started. */
    @Volatile
    var inBackground = true
        private set

    override fun onActivityStarted(activity: Activity) {
        if (!Agent.appStartReported && Agent.appStartTimeMillis == 0L) {
            Agent.appStartTimeMillis = SystemClock.elapsedRealtime()
        }
        startedActivities++
        inBackground = false
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities = maxOf(0, startedActivities - 1)
    }

    override fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) inBackground = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onConfigurationChanged(newConfig: Configuration) {}
    override fun onLowMemory() {}
}
