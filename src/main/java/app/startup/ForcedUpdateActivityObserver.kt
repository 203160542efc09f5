/*
 * Watches activity resumes and, for a class in activitiesWithForcedUpdate (only MainActivity
 * here), launches SuspendTask(6, this observer) in ioScope. The launch is not awaited, so
 * onActivityResumed returns at once while the task runs on that scope.
 */
package app.startup

import android.app.Activity
import app.common2.MultiRoleHolder
import app.forcedupdate.ShowForcedUpdateIfNeededUseCase
import app.lifecycle.ActivityCallbacks
import app.main.bridge.SuspendTask
import com.talsarex.main.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

class ForcedUpdateActivityObserver(
    val showForcedUpdateIfNeededUseCase: ShowForcedUpdateIfNeededUseCase,
    val preferences: MultiRoleHolder,
    val ioScope: CoroutineScope,
) : ActivityCallbacks() {

    companion object {
        val activitiesWithForcedUpdate: List<KClass<out Activity>> =
            listOf(
                MainActivity::class,
            )
    }

    override fun onActivityResumed(activity: Activity) {
        // Matches the exact runtime class, so a subclass of MainActivity does not trigger the
        // task.
        if (activity::class in activitiesWithForcedUpdate) {
            ioScope.launch {
                SuspendTask(6, this@ForcedUpdateActivityObserver).invoke(this)
            }
        }
    }
}
