/*
 * Runs the coroutine steps behind the skin analysis screen, chosen by arity. Arity 0 asks
 * stateHelper for camera permission and either opens NoPermissionActivity through resultLauncher
 * or logs navigation to the without-intro overlay. Arity 1 passes a timeout to insetsController.
 * Any other arity runs a NavigationEventCoroutine collector under repeatOnLifecycle.
 */
package app.skincare.ui

import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.Lifecycle.State
import app.permission.DefaultOption
import app.permission.AndroidPermission
import app.skin.screen.SylaRexWithoutIntroOverlay
import com.talsarex.permission.ui.NoPermissionActivity
import com.talsarex.skin_care.ui.SkinCareActivity
import android.content.Intent
import kotlin.NoWhenBranchMatchedException

class SkinCareLaunchCoroutine(val activity: SkinCareActivity, val arity: Int) {

    suspend fun run(p1: Int = 0): Unit {
        when (arity) {
            0 -> {
                val decision = activity.stateHelper.requestPermission(AndroidPermission.camera)
                when (decision) {
                    DefaultOption.primary -> {
                        // Without camera access, show the screen that explains the missing permission
                        val intent = Intent(activity, NoPermissionActivity::class.java).addFlags(65536)
                            .putExtra("permission", "android.permission.CAMERA").putExtra("feature", "skin_analysis")
                        activity.resultLauncher.launch(intent)
                        return Unit
                    }
                    DefaultOption.secondary -> {
                        val overlay = SylaRexWithoutIntroOverlay.instance
                        SkinCareActivity.Companion
                        activity.eventLogger.navigate("skin_analysis_without_intro_overlay")
                        return Unit
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            1 -> {
                // p1 defaults to 0, so a call without an argument also gets 200.
                val timeout = if (p1 == 0) 200L else 50L
                activity.insetsController.h(timeout)
            }
            else -> {
                val state = State.STARTED
                // repeatOnLifecycle runs the block each time the activity reaches STARTED and
                // cancels it when the activity drops below that state. The collectors launched
                // into this scope therefore stop while the activity is stopped.
                activity.repeatOnLifecycle(state) {
                    // Arity 2 maps to countdown collection (0), arity 3 to scan events (2), and
                    // any other arity to 4, which falls into NavigationEventCoroutine's
                    // stateUpdates branch.
                    NavigationEventCoroutine(activity, when (arity) {
                        2 -> 0
                        3 -> 2
                        else -> 4
                    }).run(this)
                }
            }
        }
    }
}
