// Missing project class, written from its callers (SettingsActivity, ActivityMembersInjector case 2, StepCollector case 3):
// the settings screen's handler of push-settings UI events.
package com.talsarex.main.ui.settings

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import push.permission.PushPermissionStateMachine
import push.permission.UiEventBus
import pushpermissionstate.ShowMarketingCampaignDialog

/**
 * [job] is the collector of the open SettingsActivity, at most one at a time; the consent dialog's
 * answer goes to [stateMachine].
 */
class SettingsDependencies2(
    val uiEventBus: UiEventBus,
    val stateMachine: PushPermissionStateMachine,
) {
    var job: Job? = null

    /** The events that ask for the marketing consent dialog. */
    val consentDialogRequests: Flow<Any?> = uiEventBus.eventFlow.filter { it == ShowMarketingCampaignDialog }
}
