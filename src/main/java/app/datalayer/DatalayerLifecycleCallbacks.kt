/*
 * Ties a fragment lifecycle listener to the lifetime of each AppCompatActivity: the listener is
 * registered when the activity is created and unregistered when it is destroyed. When a
 * TrackableScreen activity is destroyed, the data layer plugin, if one is available, is also asked
 * to send a clear-view carrying the activity's web-navigation flag. Other activities pass through
 * with no effect.
 */
package app.datalayer

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.plugin.PluginProvider
import app.lifecycle.ActivityCallbacks
import app.logging.AppLogHelper
import com.talsarex.tracking.datalayer.plugins.DataLayerPlugin
import tracking.TrackableScreen

internal class DatalayerLifecycleCallbacks(
    mainTracker: CompositeTracker,
    private val pluginProvider: PluginProvider
) : ActivityCallbacks() {

    private val fragmentListener = AppLogHelper(21)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val fragmentManager = (activity as? AppCompatActivity)?.supportFragmentManager
        if (fragmentManager != null) {
            // Passing false means only this activity's own fragment manager is observed, not child
            // fragment managers.
            fragmentManager.registerFragmentLifecycleCallbacks(fragmentListener, false)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only a TrackableScreen activity triggers sendClearView, and this happens before the fragment
        // listener is removed.
        if (activity is TrackableScreen) {
            pluginProvider
                .getPluginInstance(DataLayerPlugin::class)
                ?.sendClearView(activity.expectingWebNavigation)
        }
        val fragmentManager = (activity as? AppCompatActivity)?.supportFragmentManager
        if (fragmentManager != null) {
            fragmentManager.unregisterFragmentLifecycleCallbacks(fragmentListener)
        }
    }
}
