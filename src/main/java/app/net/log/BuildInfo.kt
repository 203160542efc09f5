// Missing project class, written from its callers: the platform API level WifiStateReceiver checks before it reads Wi-Fi details.
package app.net.log

import android.os.Build

class BuildInfo {
    val sdkVersion: Int
        get() = Build.VERSION.SDK_INT
}
