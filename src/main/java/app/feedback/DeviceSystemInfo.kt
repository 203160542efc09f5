// Missing project function, written from its caller (FeedbackMessageCreator): the device's user-visible name.
package app.feedback

import android.content.Context
import android.provider.Settings
import app.config.ClientSettings

/**
 * The name the user gave the device, or "Unknown device". It leaves deviceInfo.name alone: a name set
 * there takes the place of this lookup, and the settings would then show it without the system info.
 */
fun Context.getDeviceSystemInfo(deviceInfo: ClientSettings): String =
    Settings.Global.getString(contentResolver, Settings.Global.DEVICE_NAME)
        ?.takeIf { it.isNotBlank() } ?: "Unknown device"
