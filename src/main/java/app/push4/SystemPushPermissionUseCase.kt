package app.push4

import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.permission.PermissionRequester

/**
 *
 * This class is used to check if the system push permission is granted.
 *
 */
class SystemPushPermissionUseCase(val permissionHandler: PermissionRequester) {
    /** POST_NOTIFICATIONS granted; below API 33 there is no runtime grant to check. */
    suspend operator fun invoke(): Boolean = if (Build.VERSION.SDK_INT >= 33) {
        ContextCompat.checkSelfPermission(permissionHandler.context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
    } else true
}
