/*
 * Keeps the push-permission state and the campaign status as state flows, starting from
 * InitialState and CampaignStatus.unknown, and derives a push status from the permission state.
 * Writers set the permission state through mutableState and the campaign status through
 * handleCampaignStatus; readers collect the read-only flows or take a snapshot with currentState.
 */
package push.permission

import app.caltedor.CampaignStatus
import app.caltedor.PushStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import pushpermissionstate.ConsentAcceptedFromSettingsState
import pushpermissionstate.ConsentAcceptedState
import pushpermissionstate.ConsentDeniedFromSettingsState
import pushpermissionstate.ConsentDeniedState
import pushpermissionstate.InitialState
import pushpermissionstate.MarketingAcceptedState
import pushpermissionstate.MarketingDeniedState
import pushpermissionstate.PermissionStateBase
import pushpermissionstate.PushDisabledState
import pushpermissionstate.PushEnabledState

/**
 * Holds the current push-permission state; PushPermissionStateMachine writes it,
 * PermissionStatusChecker and CalteDorManager collect it.
 */
class PushPermissionStateProxy {
    /**
     * Public and writable by any holder; as with every StateFlow, writing the object it already
     * holds emits nothing to collectors.
     */
    val mutableState = MutableStateFlow<PermissionStateBase>(InitialState)
    val stateFlow = mutableState.asStateFlow()
    private val mutableCampaignStatus = MutableStateFlow(CampaignStatus.unknown)
    val campaignStatus = mutableCampaignStatus.asStateFlow()

    /**
     * On and off follow the consent updates PermissionStatusChecker sends for each state; the
     * states it sends none for are UNSET.
     */
    val pushStatus = stateFlow.map {
        // No else branch: the when covers the sealed states one by one, so a new state does not
        // compile until it is placed here.
        when (it) {
            MarketingAcceptedState, PushEnabledState, ConsentAcceptedFromSettingsState -> PushStatus.ENABLED
            ConsentDeniedState, MarketingDeniedState, ConsentDeniedFromSettingsState, PushDisabledState -> PushStatus.DISABLED
            // ConsentAcceptedState gives UNSET, while ConsentAcceptedFromSettingsState gives
            // ENABLED.
            InitialState, ConsentAcceptedState -> PushStatus.UNSET
        }
    }

    /**
     * A snapshot of the value at the time of the call, not a subscription.
     */
    fun currentState(): PermissionStateBase = mutableState.value

    /**
     * Overwrites the previous status; setting the same status again reaches no collector.
     */
    fun handleCampaignStatus(status: CampaignStatus) {
        mutableCampaignStatus.value = status
    }
}
