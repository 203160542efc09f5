package app.startup

import android.app.Activity
import app.common2.MultiRoleHolder
import app.forcedupdate.ShowForcedUpdateIfNeededUseCase
import app.lifecycle.ActivityCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ForcedUpdateActivityObserver(
    private val showForcedUpdateIfNeededUseCase: ShowForcedUpdateIfNeededUseCase,
    private val preferences: MultiRoleHolder,
    private val ioScope: CoroutineScope,
) : ActivityCallbacks() {

    companion object {
        /**
         * Exact classes whose resume triggers the forced-update check; a subclass must be listed
         * itself. Named, not referenced, while com.talsarex.main.ui.MainActivity is out of the build.
         */
        val activitiesWithForcedUpdate: List<String> =
            listOf(
                "com.talsarex.main.ui.MainActivity",
            )
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity.javaClass.name in activitiesWithForcedUpdate) {
            // Fire-and-forget on ioScope, so onActivityResumed returns at once and repeated
            // resumes may run overlapping checks.
            ioScope.launch {
                showForcedUpdateIfNeededUseCase.showIfNeeded()
            }
        }
    }
}
