package com.talsarex.forced_update.ui

import androidx.compose.foundation.layout.u_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import com.talsarex.forced_update.domain.ForcedUpdateStatus

/**
 * The forced-update screen of [ForcedUpdateActivity]: the first commit's body (u_2 kind 17) shows the store the
 * app was installed from, opens it through the view model, and skipping dismisses the recommended update and
 * closes the screen.
 */
@Composable
fun DeeplinkUpdaterScreen(status: ForcedUpdateStatus, activity: ForcedUpdateActivity) {
    (rememberComposableLambda(-1938720264, true, u_2(status, 17, activity)) as @Composable () -> Unit)()
}
