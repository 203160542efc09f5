package app.lifecycle

import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference
import androidx.navigation.NavController
import base.ViewModelOwner

object ActivityTracker : ActivityCallbacks() {

    /**
     * Weak references keep a finished activity or nav controller collectable; the getters return null
     * once it is gone.
     */
    private var currentActivity: WeakReference<Activity>? = null
    private var currentViewModel: WeakReference<NavController>? = null
    val activityClasses = arrayListOf<Class<out Activity>>()

    fun getCurrentActivity(): Activity? = currentActivity?.get()

    fun getCurrentViewModel(): NavController? = currentViewModel?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // One entry per created instance, so a class stays listed while any instance of it remains
        // undestroyed.
        activityClasses.add(activity::class.java)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removes only the first matching entry, balancing one add from onActivityCreated.
        activityClasses.remove(activity::class.java)
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
        // The last known nav controller is kept until another owner provides one
        val owner = activity as? ViewModelOwner<*>
        if (owner != null) {
            val viewModel = owner.navController
            if (viewModel != null) {
                currentViewModel = WeakReference(viewModel)
            }
        }
    }
}
