/*
 * Forwards Android activity lifecycle callbacks to a Capacitor Bridge, only for activities that
 * are InitStepCallable; every other activity is ignored. Each forwarded callback except
 * save-instance-state also appends an ActivityEntry with the callback name, wall-clock time and
 * activity to events. The bridge must be assigned from outside before forwarding has any effect,
 * because every call goes through a safe call. On destroy the tracker tears itself down and
 * unregisters, so it handles at most one destruction.
 */
package app.activity.log

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.lifecycle.ActivityCallbacks
import app.weburl.CrashlyticsLogUseCase
import bridge.WebBridgeActivity as InitStepCallable
import com.getcapacitor.Bridge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class BridgeLifecycleTracker(
    val application: Application,
    val configLoader: StorefrontConfigHolder,
    private val logger: CrashlyticsLogUseCase,
) : ActivityCallbacks() {
    val isStarted = MutableStateFlow(false)
    /**
     * Read-only view of isStarted for observers; it cannot be written through this reference.
     */
    val activeStateFlow: StateFlow<Boolean> = isStarted.asStateFlow()

    /**
     * Entries are appended in callback order, and each one keeps a reference to its activity.
     */
    val events = mutableListOf<ActivityEntry>()

    /**
     * While this is null, every forwarding call below does nothing and only the event is recorded.
     */
    var bridge: Bridge? = null

    fun recordLifecycleEvent(activity: Activity, functionName: String) {
        events.add(ActivityEntry(functionName, System.currentTimeMillis(), activity))
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (activity !is InitStepCallable) {
            return
        }

        recordLifecycleEvent(activity, "onCreate")
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity !is InitStepCallable) {
            return
        }

        // The flag is cleared first and the bridge is destroyed and then dropped, so any callback
        // that arrives later finds no bridge.
        isStarted.value = false
        bridge?.onDestroy()
        bridge = null
        // After this, no further callbacks reach this tracker, even for a later InitStepCallable
        // activity; the record below still works because it is only a list append.
        application.unregisterActivityLifecycleCallbacks(this)
        recordLifecycleEvent(activity, "onDestroy")
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity !is InitStepCallable) {
            return
        }

        bridge?.onPause()
        recordLifecycleEvent(activity, "onPause")
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity !is InitStepCallable) {
            return
        }

        bridge?.onResume()
        recordLifecycleEvent(activity, "onResume")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (activity !is InitStepCallable) {
            return
        }

        // Unlike the other callbacks, saving state is not recorded in events.
        bridge?.saveInstanceState(outState)
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity !is InitStepCallable) {
            return
        }

        bridge?.onStart()
        recordLifecycleEvent(activity, "onStart")
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity !is InitStepCallable) {
            return
        }

        bridge?.onStop()
        recordLifecycleEvent(activity, "onStop")
    }

    private companion object
}
