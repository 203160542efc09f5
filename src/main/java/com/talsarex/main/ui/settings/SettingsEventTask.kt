// Missing project code, written from its callers (SettingsViewModel.onEvent, and the settings navigation of androidx/compose/foundation/lazy/layout/d0_2 kind 2): what each settings screen event does.
package com.talsarex.main.ui.settings

import android.content.Intent
import com.talsarex.main.setup.ui.TenantSelectionActivity
import com.talsarex.main.ui.oss.OssLicensesActivity
import navigation.NavigationEvent

suspend fun SettingsViewModel.handleEvent(event: SettingsEvent) {
    when (event) {
        SettingsEvent.SelectCountry -> navigator.channel.send(NavigationEvent.StartActivity { context ->
            // Tenant selection opened from settings comes back here instead of restarting.
            Intent(context, TenantSelectionActivity::class.java).putExtra("from_settings", true)
        })
        SettingsEvent.TogglePush -> SettingsCoroutineBlock(this, 0).run()
        SettingsEvent.ManageCookies -> navigator.channel.send(NavigationEvent.OpenConsentOverlay)
        SettingsEvent.ShowOpenSourceLicenses -> navigator.channel.send(NavigationEvent.StartActivity { context ->
            Intent(context, OssLicensesActivity::class.java)
        })
        // The developer settings events are handled by DevSettingsViewModel.
        else -> Unit
    }
}
