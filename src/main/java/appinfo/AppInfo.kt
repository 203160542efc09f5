// Missing project class, written from its callers: the installed app's version and the device model.
package appinfo

import android.content.pm.PackageManager
import android.os.Build

/**
 * Read from the installed package; versionName is "unknown" when the package gives none.
 */
class AppInfo(private val packageManager: PackageManager, private val packageName: String) {

    val versionName: String
        get() = packageManager.getPackageInfo(packageName, 0).versionName ?: "unknown"

    val versionCode: Long
        get() = packageManager.getPackageInfo(packageName, 0).longVersionCode

    val model: String
        get() = Build.MODEL
}
