package coroutine

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import java.lang.ref.WeakReference

object CurrentActivityHolder {
    /**
     * Holds either null or a WeakReference to an Activity, and awaitActivity casts on that basis.
     */
    val pendingActivity: MutableStateFlow<Any?> = MutableStateFlow(null)

    // Suspends until an activity reference has been published.
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    suspend fun awaitActivity(): Activity? =
        (pendingActivity.first { it != null } as WeakReference<Activity>?)?.get()
}
