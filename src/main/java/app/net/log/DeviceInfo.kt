// Missing project class, written from its callers: the device's build facts — TrackingParamsProvider sends brand, model and OS version,
// WifiStateReceiver checks the SDK level (as BuildInfo); ServiceFactory bindings 106 and 119 build it.
package app.net.log

import android.os.Build

class DeviceInfo {
    val brand: String = Build.BRAND ?: ""
    val model: String = Build.MODEL ?: ""
    val osVersion: String = Build.VERSION.RELEASE ?: ""
    val sdkVersion: Int = Build.VERSION.SDK_INT
}
