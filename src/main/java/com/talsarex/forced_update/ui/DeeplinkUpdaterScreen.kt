package com.talsarex.forced_update.ui

import androidx.compose.runtime.Composable
import app.compose2.ForcedUpdateContent
import com.talsarex.forced_update.domain.ForcedUpdateStatus

/**
 * The forced-update screen of [ForcedUpdateActivity]: the button shows the store the app was installed
 * from, opens it through the view model, and skipping dismisses the recommended update.
 */
@Composable
fun DeeplinkUpdaterScreen(status: ForcedUpdateStatus, activity: ForcedUpdateActivity) {
    val updater = activity.forceUpdater
    ForcedUpdateContent(status, activity.dependencyProvider!!.resolve().storeId, updater::openAppStore, updater::skipUpdateAndExit)
}
