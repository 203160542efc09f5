// Missing project class, written from its callers: TrackingParamsProvider reads the first-start flag from `preferences` and the install times through
// `contextProvider.context`; ServiceFactory binding 109 builds it.
package app.config

import app.preferences2.AppPreferences
import device.DeviceInfo

class IsFirstAppStartUseCase(
    val contextProvider: DeviceInfo,
    val preferences: AppPreferences,
)
