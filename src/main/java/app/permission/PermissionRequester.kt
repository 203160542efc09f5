package app.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import java.util.Collections
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PermissionRequester(
    val context: Context,
    private val permissionsApi: PermissionsApi,
) {

    /**
     * Already granted returns DefaultOption.secondary (granted) at once; otherwise this suspends
     * until the callback resumes the continuation (DefaultOption.primary when denied).
     * Without an argument it asks for POST_NOTIFICATIONS.
     */
    suspend fun requestPermission(
        permission: PermissionConstant = AndroidPermission.postNotifications,
    ): Any? = ContextCompat.checkSelfPermission(
            context,
            permission.name,
        ).let { permissionStatus ->
            if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                DefaultOption.secondary
            } else {
                suspendCancellableCoroutine<Any?> { continuation ->
                    val callback = object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            if (continuation.isActive) {
                                continuation.resume(if (report.areAllPermissionsGranted()) DefaultOption.secondary else DefaultOption.primary)
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(requests: List<PermissionRequest>, token: PermissionToken) {
                            token.continuePermissionRequest()
                        }
                    }
                    // Each request covers exactly one permission. Dexter holds the context weakly
                    // and reports a request made while another runs to its error listener.
                    val permissions = Collections.singletonList(permission.name)
                    Dexter.withContext(context).withPermissions(permissions).withListener(callback).check()
                }
            }
        }

    companion object
}
