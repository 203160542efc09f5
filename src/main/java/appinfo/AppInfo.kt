// Missing project class, written from its callers: the installed app's version and the device model.
package appinfo

import android.content.pm.PackageManager
import android.os.Build

/**
 * Read from the installed package; versionName is "unknown" when the package gives none. It is the
 * installer resolver too (the forced-update screens read the store it was installed from).
 */
class AppInfo(packageManager: PackageManager, packageName: String) : app.install.InstallerResolver(packageManager, packageName) {

    val versionName: String
        get() = packageManager.getPackageInfo(packageName, 0).versionName ?: "unknown"

    val versionCode: Long
        get() = packageManager.getPackageInfo(packageName, 0).longVersionCode

    val model: String
        get() = Build.MODEL
}
