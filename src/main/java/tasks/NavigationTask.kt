// Missing project class, written from its caller MultiEventReceiver (flag 6), which launches it in the application scope for the two
// push-permission events that no plugin carries. Kind 4 (NavigateBackToSettings) opens this app's page in the system settings, where
// notifications are allowed once the app may no longer ask (PushPermissionManager.requestOrOpenSettings); kind 5
// (ShowMarketingCampaignDialog) shows the marketing opt-in dialog over the current activity. The arity and the continuation are the
// suspend lambda's.
package tasks

import androidx.fragment.app.FragmentActivity
import app.base2.AppProvider
import app.lifecycle.ActivityTracker
import com.talsarex.appstart.domain.AppSettingsSession
import com.talsarex.push.ui.cyletra.PushConfirmationDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

class NavigationTask(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            when (kind) {
                4 -> AppSettingsSession(AppProvider.getApplication()).openAppSettings()
                5 -> (ActivityTracker.getCurrentActivity() as? FragmentActivity)?.let {
                    PushConfirmationDialogFragment().show(it.supportFragmentManager, "push_confirmation_dialog")
                }
            }
        }
    }
}
