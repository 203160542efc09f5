package app.device

import app.preferences2.AppPreferences
import app.preferences2.CdcUidChecker
import app.push.PushPreferences
import app.push4.ZenvotoCompanionHolder

/**
 * What a device update needs; AppComponent.notificationTopicNames() sets all four before handing it on.
 * PermissionStatusChecker takes it as its push start tracker (the loading flag).
 */
class DeviceUpdater : startup.PushStartupTracker() {
    lateinit var isUserLoggedInUseCase: CdcUidChecker
    lateinit var enqueueZenvotoUpdateDeviceCall: ZenvotoCompanionHolder
    lateinit var pushPreferences: PushPreferences
    lateinit var appPreferences: AppPreferences
}
