package app.seldaro.lambda

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import app.tracking.TrackingLocals
import com.talsarex.beauty_mirror.ui.SeldaRoActivity
import com.talsarex.main.R

/**
 * The beauty mirror's composition root, which SeldaRoActivity sets as its content. It hands the activity's
 * tracker to the page views, shows the mirror's onboarding page until its start button is pressed, and then
 * the camera permission step with the live mirror. Closing finishes the activity.
 *
 * variantId is the variant the activity was opened for. A newer one from onNewIntent waits in
 * activity.variantState until the mirror has taken it.
 */
fun MirrorScreenContent(activity: SeldaRoActivity, variantId: String): @Composable () -> Unit = {
    CompositionLocalProvider(TrackingLocals.LocalTracker provides activity.sessionHelper) {
        var started by rememberSaveable { mutableStateOf(false) }
        if (!started) {
            activity.ScreenContent(contentState = { started = true }, onLoaded = ActivityAction(activity, 1) as () -> Unit)
        } else {
            activity.CameraPermissionContent(
                variantId = variantId,
                viewModel = activity.viewModelDelegate.value,
                variant = activity.variantState.value,
                onShowJsError = { Toast.makeText(activity, R.string.error_info, Toast.LENGTH_SHORT).show() },
                onOpenBottomSheet = { activity.variantState.value = null },
                onTapCapture = ActivityAction(activity, 1) as () -> Unit,
            )
        }
    }
}
