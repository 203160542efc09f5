// Written from its one caller, InStoreQuestionViewModel: MultiRoleHolder's app-settings role (its first slot holds the app's AppContextHolder) and the session that opens this app's page in the system settings.
package com.talsarex.appstart.domain

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.ui.fonts.AppContextHolder

val MultiRoleHolder.contextHolder: AppContextHolder get() = first as AppContextHolder

val MultiRoleHolder.session: AppSettingsSession get() = AppSettingsSession(contextHolder.context)

class AppSettingsSession(private val context: Context) {
    /** Opens the system's app-details settings for this package; a new task, as the context may be the application's. */
    fun openAppSettings() {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
