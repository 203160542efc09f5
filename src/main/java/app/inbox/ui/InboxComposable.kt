/*
 * Builds the inbox screen in nested passes chosen by mode. Mode 0 sets the system bars and a
 * Material theme, then re-enters with mode 1. Mode 1 provides the activity's tracker and the
 * swipe-delete preference as composition locals, then re-enters with mode 2, which draws the
 * screen and finishes the activity on exit. Any other mode skips the theme and providers.
 */
package app.inbox.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material3.MaterialTheme
import app.tracking.TrackingLocals.LocalTracker
import app.ui.screens.BaseEncoder.Companion.InboxScreen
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
        when (mode) {
            0 -> ComposableDecl()

            // The swipe-delete flag is false when the preference was never stored.
            1 -> CompositionLocalProvider(
                LocalTracker.provides(activity.tracker),
                InboxDefaults.defaultValue.provides(
                    value = activity.appPreferences.preferences.getBoolean(
                        activity.appPreferences.keys.swipeDeleteInboxKey,
                        false
                    )
                )
            ) {
                InboxComposable(activity, 2).invoke()
            }

            else -> InboxScreen(handleInboxExit = {
                activity.finish()
            })
        }
    }

    @Composable
    private fun ComposableDecl() {
        ViewModelOwnerUtils.DefaultSystemBars()
        MaterialTheme(
            content = {
                InboxComposable(activity, 1).invoke()
            }
        )
    }
}
