package app.startup

import app.preferences2.AppPreferences
import app.preferences2.CdcUidChecker
import app.push4.CharArrayHolder
import app.push4.PushPreferencesHelper
import app.viewmodel.ScreenViewModel
import app.tracking.ZenvotoTrackerWrapper
import kotlinx.coroutines.CoroutineScope
import app.binding.ComponentBinding
import app.zenvoto.ZenvotoTrackerRegistry
import androidx.work.WorkManager

/**
 * The internal constructor keeps construction within this module; this bundle carries the scope
 * and stores that session code reads.
 */
class UserSessionDependencies internal constructor(
    val preferences: AppPreferences,
    val scope: CoroutineScope,
    val gjwtInMemoryStorage: CharArrayHolder,
    val userProfileStorage: ScreenViewModel,
    val stopRunningZenvotoUpdateDeviceCall: PushPreferencesHelper,
    val userFlags: ZenvotoTrackerWrapper,
    val deviceState: ComponentBinding,
    val isUserLoggedInUseCase: CdcUidChecker
) {

    /**
     * Ends the user session on the device: the CDC UID, the gjwt and the profile are dropped, a
     * pending Zenvoto device update is stopped (WorkManager tags each request with its worker
     * class) and the Zenvoto contact is cleared.
     */
    suspend fun logout() {
        preferences.preferences.edit().remove(preferences.keys.cdcUid).apply()
        gjwtInMemoryStorage.chars = null
        userProfileStorage.userProfile = null
        WorkManager.getInstance(stopRunningZenvotoUpdateDeviceCall.context)
            .cancelAllWorkByTag("com.talsarex.push.preferences.ZenvotoUpdateDeviceWorker")
        (userFlags.target as ZenvotoTrackerRegistry).getTracker().clearContact()
    }
}
