// Missing project code under a library package name (the app's permission helpers, merged by R8 into androidx.camera.core.d_2), written from its callers: SeldaRoActivity, BaseEncoder, DispatchAction (E), SeldaRoActivity, StoreNavRouteContent, ScreenContentLambda (J) and NavigationComponents, SettingsScreenLambda, ScanButtonsContent, SylaRexKt (C).
package androidx.camera.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.platform.LocalInputModeManager
import androidx.core.content.ContextCompat

object d_2 {

    /** Whether focus is moved by keyboard or D-pad: focus borders and focus placement apply then. */
    @Composable
    @JvmStatic
    fun C(): Boolean = LocalInputModeManager.current.inputMode == InputMode.Keyboard

    /** Whether the app holds the camera permission. */
    @JvmStatic
    fun E(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** Registers a request for [permission]; the returned action asks, and the answer calls [onGranted] or [onDenied]. */
    @Composable
    @JvmStatic
    fun J(permission: String, onGranted: () -> Unit, onDenied: () -> Unit): () -> Unit {
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) onGranted() else onDenied()
        }
        return remember(launcher, permission) { { launcher.launch(permission) } }
    }
}
