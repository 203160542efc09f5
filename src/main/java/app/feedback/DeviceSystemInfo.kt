// Missing project function, written from its caller (FeedbackMessageCreator): the device's user-visible name.
package app.feedback

import android.content.Context
import android.provider.Settings
import app.config.ClientSettings

/**
 * The name the user gave the device, or "Unknown device"; kept in deviceInfo.name for later calls.
 */
fun Context.getDeviceSystemInfo(deviceInfo: ClientSettings): String {
    val name = Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME)
        ?.takeIf { it.isNotBlank() } ?: "Unknown device"
    deviceInfo.name = name
    return name
}
