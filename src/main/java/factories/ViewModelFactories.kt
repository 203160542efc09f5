/*
 * Gives activities Hilt's view-model factory through one static call, passing the delegate factory
 * they supply on to Hilt.
 */
package factories

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/** Hilt's DefaultViewModelFactories under the name the activities call. */
object ViewModelFactories {

    /**
     * Java callers can call it without an instance. The returned factory comes from Hilt, built
     * around the activity and the delegate factory.
     */
    @JvmStatic
    fun activityFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(activity, delegate)
}
