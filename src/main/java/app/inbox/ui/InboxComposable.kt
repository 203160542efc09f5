package app.inbox.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.callbacks.BeautyButtons
import app.textselection.LocalTracker
import app.ui.screens.InboxScreen
import com.talsarex.inbox.ui.InboxActivity
import coroutine.ViewModelOwnerUtils

/**
 * Screen entry point.
 */
class InboxComposable(
    private val activity: InboxActivity,
    private val mode: Int,
) {

    @Composable
    operator fun invoke() {
        // Modes chain: 0 sets up the view-model owner and theme and then renders mode 1. Mode 1
        // provides the tracker and inbox flag and then renders the screen.
        when (mode) {
            0 -> ComposableDecl()

            1 -> CompositionLocalProvider(
                LocalTracker.provides(activity.tracker),
                LocalAppPreferences.provides(
                    value = activity.appPreferences.preferences.getBoolean(
                        activity.appPreferences.keys.inboxFlagKey,
                        false
                    )
                )
            ) {
                InboxComposable(activity, 2).invoke()
            }

            else -> InboxScreen(onBack = {
                activity.finish()
            })
        }
    }

    @Composable
    private fun ComposableDecl() {
        ViewModelOwnerUtils.compose(0)
        BeautyButtons.Theme(
            content = {
                InboxComposable(activity, 1).invoke()
            }
        )
    }
}
