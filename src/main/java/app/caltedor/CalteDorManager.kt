/*
 * Restores a saved push-consent state into the permission proxy, then keeps the proxy's campaign
 * status in step with its push status. The stored value is a string from shared preferences that
 * is matched against a fixed set of names, each naming one state object. An empty or unrecognised
 * string leaves the proxy's state as it was. Each call to restoreConsentState starts one more
 * collector in ioScope.
 */
package app.caltedor

import app.push.PushPreferences
import push.permission.PushPermissionStateProxy
import pushpermissionstate.PermissionStateBase
import pushpermissionstate.ConsentDeniedState as InitialConsentDenied
import pushpermissionstate.ConsentDeniedFromSettingsState as ConsentDeniedFromSettings
import pushpermissionstate.PushEnabledState as AllSystemsGreen
import pushpermissionstate.MarketingAcceptedState as MarketingCampaignAccepted
import pushpermissionstate.InitialState as Initial
import pushpermissionstate.ConsentAcceptedState as InitialConsentAccepted
import pushpermissionstate.ConsentAcceptedFromSettingsState as ConsentAcceptedFromSettings
import pushpermissionstate.PushDisabledState as SystemPushDenied
import pushpermissionstate.MarketingDeniedState as MarketingCampaignDenied
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class CalteDorManager(
    val pushPreferences: PushPreferences,
    val pushPermissionStateProxy: PushPermissionStateProxy,
    val ioScope: CoroutineScope,
) {

    fun restoreConsentState() {
        // A missing key and a stored null both become an empty string, so the empty check below
        // covers both.
        val storedState = pushPreferences.sharedPreferences.getString(pushPreferences.keys.pushPermissionStateKey, "") ?: ""
        if (storedState.isNotEmpty()) {
            // The names matched here are this file's import aliases, not the class names. For
            // example, the string "AllSystemsGreen" selects PushEnabledState.
            val consentState: PermissionStateBase? = when (storedState) {
                "InitialConsentDenied" -> InitialConsentDenied
                "ConsentDeniedFromSettings" -> ConsentDeniedFromSettings
                "AllSystemsGreen" -> AllSystemsGreen
                "MarketingCampaignAccepted" -> MarketingCampaignAccepted
                "Initial" -> Initial
                "InitialConsentAccepted" -> InitialConsentAccepted
                "ConsentAcceptedFromSettings" -> ConsentAcceptedFromSettings
                "SystemPushDenied" -> SystemPushDenied
                "MarketingCampaignDenied" -> MarketingCampaignDenied
                else -> null
            }
            if (consentState != null) {
                // The restored state replaces the current value outright, whatever it was.
                pushPermissionStateProxy.mutableState.update { consentState }
            }
        }
        // Collection starts only after the restore and runs until ioScope is cancelled. Every
        // emitted status is forwarded: ENABLED becomes opt_in, DISABLED becomes opt_out and UNSET
        // becomes unknown.
        pushPermissionStateProxy.pushStatus.onEach {
            when (it) {
                PushStatus.ENABLED -> {
                    pushPermissionStateProxy.handleCampaignStatus(CampaignStatus.opt_in)
                }

                PushStatus.DISABLED -> {
                    pushPermissionStateProxy.handleCampaignStatus(CampaignStatus.opt_out)
                }

                PushStatus.UNSET -> {
                    pushPermissionStateProxy.handleCampaignStatus(CampaignStatus.unknown)
                }
            }
        }.launchIn(ioScope)
    }
}
