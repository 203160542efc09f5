// Missing project class, written from its one caller (AppUtil.loadScaledBitmap): the device's screen facts.
package app.device

import android.content.Context
import android.util.DisplayMetrics

class DeviceInfo(private val context: Context) {
    val displayMetrics: DisplayMetrics get() = context.resources.displayMetrics
}
