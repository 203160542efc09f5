package coroutine

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import java.lang.ref.WeakReference

object CurrentActivityHolder {
    /**
     * Holds either null or a WeakReference to an Activity.
     */
    val pendingActivity: MutableStateFlow<WeakReference<Activity>?> = MutableStateFlow(null)

    // Suspends until an activity reference has been published.
    @JvmStatic
    suspend fun awaitActivity(): Activity? =
        pendingActivity.first { it != null }?.get()
}
