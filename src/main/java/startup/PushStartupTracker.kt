package startup

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the push-permission status is still being checked at start; PermissionStatusChecker
 * clears it after each check.
 */
open class PushStartupTracker {
    private val mutableLoading = MutableStateFlow(true)
    val loading = mutableLoading.asStateFlow()

    fun setLoading(loading: Boolean) {
        mutableLoading.value = loading
    }
}
