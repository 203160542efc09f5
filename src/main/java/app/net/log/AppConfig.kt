// Missing project class, written from its callers: the app build facts. TrackingParamsProvider reads packageId (as BuildConfigInfoProvider),
// the in-store network screen (ConnectionStatusViewModel) shows appVersion, sourceName and sdkVersion; ServiceFactory binding 54 builds it.
package app.net.log

import android.os.Build

class AppConfig {
    /** The application id. */
    val packageId: String = "com.talsarex.main"
    /** The version name, as the datalayer parameters report it. */
    val appVersion: String = "14.4.2"
    /** The Android release the app runs on. */
    val sourceName: String = Build.VERSION.RELEASE ?: ""
    val sdkVersion: Int = Build.VERSION.SDK_INT
}
