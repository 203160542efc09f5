package app.permission

import android.content.Context
import android.content.pm.PackageManager
import com.karumi.dexter.DexterException
import java.lang.ref.WeakReference
import java.util.Collections
import kotlinx.coroutines.suspendCancellableCoroutine

internal class PermissionRequester(
    private val context: Context,
    private val permissionsApi: PermissionsApi,
) {

    /**
     * Already granted returns PermissionAcceptanceDialog.std at once; otherwise this suspends
     * until the callback resumes the continuation.
     */
    suspend fun requestPermission(
        permission: PermissionConstant,
    ): Any? = h5.a_2.a(
            context,
            permission.permissionConstant,
        ).let { permissionStatus ->
            if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
                PermissionAcceptanceDialog.std
            } else {
                suspendCancellableCoroutine<Any?> { continuation ->
                    val callback = ContinuationCallback(continuation)
                    val instance = dl.e_2.a
                    // The shared instance is created once; later calls only swap in the current
                    // context, held weakly.
                    if (instance == null) {
                        dl.e_2.a = com.karumi.dexter.a_2(context, dq.g_2(11), iu.e_2(11))
                    } else {
                        instance.a = WeakReference(context)
                    }
                    // Each request covers exactly one permission.
                    val permissions = Collections.singletonList(permission.permissionConstant)
                    val listener = su.c_2(callback)
                    try {
                        dl.e_2.a.a(listener, permissions, bs.e_2(12))
                    } catch (e: DexterException) {
                    }
                }
            }
        }

    companion object
}
