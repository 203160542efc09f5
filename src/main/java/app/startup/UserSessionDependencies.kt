package app.startup

import app.preferences2.AppPreferences
import app.preferences2.CdcUidChecker
import app.push4.CharArrayHolder
import app.push4.PushPreferencesHelper
import app.viewmodel.ScreenViewModel
import app.tracking.ZenvotoTrackerWrapper
import kotlinx.coroutines.CoroutineScope
import app.binding.ComponentBinding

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
)
