/*
 * Holds the transition table for push permission. transition reads the current state from the
 * proxy, picks the next state in nextState and stores it in the proxy's mutable state. Some
 * transitions also emit UI actions on the UiEventBus, such as RequestPushPermission or
 * ShowMarketingCampaignDialog. PermissionStatusChecker collects those actions and turns them into
 * permission requests, syncer calls or web events, and these may call transition again.
 */
package push.permission

import core.Android13Gate
import app.preferences2.Logger2
import event.PushPermissionEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.config.SdkVersion
import consent.AcceptConsent.instance as AcceptConsent
import consent.AcceptConsentFromSettings.instance as AcceptConsentFromSettings
import consent.AcceptMarketingCampaign.instance as AcceptMarketingCampaign
import consent.AcceptSystemPush.instance as AcceptSystemPush
import pushpermissionstate.ConsentAcceptedFromSettingsState
import pushpermissionstate.ConsentAcceptedState
import pushpermissionstate.ConsentDeniedFromSettingsState
import pushpermissionstate.ConsentDeniedState
import consent.DenyConsent.instance as DenyConsent
import consent.DenyConsentFromSettings.instance as DenyConsentFromSettings
import consent.DenyMarketingCampaign.instance as DenyMarketingCampaign
import consent.DenySystemPush.instance as DenySystemPush
import consent.DenySystemPushShowRationale.instance as DenySystemPushShowRationale
import consent.DisableMarketingCampaign.instance as DisableMarketingCampaign
import consent.DisableMarketingCampaignFromSettings.instance as DisableMarketingCampaignFromSettings
import consent.EnableMarketingCampaignFromSettings.instance as EnableMarketingCampaignFromSettings
import pushpermissionstate.InitialState
import pushpermissionstate.MarketingAcceptedState
import pushpermissionstate.MarketingDeniedState
import consent.NavigateBackToSettings.instance as NavigateBackToSettings
import pushpermissionstate.PermissionStateBase
import pushpermissionstate.PushDisabledState
import pushpermissionstate.PushEnabledState
import consent.RequestMarketingCampaign.instance as RequestMarketingCampaign
import pushpermissionstate.RequestPushPermission
import pushpermissionstate.ShowMarketingCampaignDialog

class PushPermissionStateMachine(
    private val isAndroid13OrHigher: Android13Gate,
    val uiEventEmitter: UiEventBus,
    private val pushPermissionStateProxy: PushPermissionStateProxy,
    val ioScope: CoroutineScope
) {
    /**
     * Emits RequestPushPermission from an ioScope coroutine. The bus then launches the actual emit
     * in its uiScope, so this returns before any collector sees the action.
     */
    fun requestPermission() {
        ioScope.launch { uiEventEmitter.emitUiEvent(RequestPushPermission) }
    }

    /**
     * Side effects in nextState run before the state is stored, and the log shows the target even
     * when the state stays the same.
     */
    fun transition(action: PushPermissionEvent) {
        val currentState = pushPermissionStateProxy.currentState()
        val newState = nextState(currentState, action)
        Logger2.debug(
            "PushPermissionStateMachine",
            "currentState: ${currentState::class.simpleName} -> event: ${action} -> new state: ${newState::class.simpleName}"
        )
        // update stores newState without looking at the previous value. A MutableStateFlow skips a
        // value equal to its current one, so a self-transition emits nothing new from
        // mutableState.
        pushPermissionStateProxy.mutableState.update { newState }
    }

    // Events a state does not handle keep the state the proxy currently holds
    private fun nextState(currentState: PermissionStateBase, action: PushPermissionEvent): PermissionStateBase {
        return when (currentState) {
            // From InitialState only AcceptConsent, DenyConsent and AcceptSystemPush move on;
            // FromSettings and marketing events leave the state unchanged.
            InitialState -> when (action) {
                AcceptConsent -> ConsentAcceptedState
                AcceptSystemPush -> PushEnabledState
                DenyConsent -> ConsentDeniedState
                else -> pushPermissionStateProxy.currentState()
            }

            ConsentAcceptedState -> when (action) {
                AcceptSystemPush -> PushEnabledState
                DenySystemPush -> PushDisabledState
                // A rationale denial keeps the state and asks the UI to go back to settings.
                DenySystemPushShowRationale -> {
                    ioScope.launch { uiEventEmitter.emitUiEvent(NavigateBackToSettings) }
                    ConsentAcceptedState
                }

                // Called directly rather than through ioScope. emitUiEvent launches in uiScope
                // anyway and returns its Job without waiting. This is the path
                // PermissionStatusChecker uses below API 33.
                RequestMarketingCampaign -> {
                    uiEventEmitter.emitUiEvent(ShowMarketingCampaignDialog)
                    ConsentAcceptedState
                }

                EnableMarketingCampaignFromSettings -> PushEnabledState
                DisableMarketingCampaignFromSettings, DisableMarketingCampaign -> MarketingDeniedState
                // Accepting the campaign requests the permission but keeps the current state. A
                // later AcceptSystemPush or DenySystemPush, for example from
                // checkAndUpdateStoredPermission, moves it on.
                AcceptMarketingCampaign -> {
                    ioScope.launch { uiEventEmitter.emitUiEvent(RequestPushPermission) }
                    pushPermissionStateProxy.currentState()
                }

                else -> pushPermissionStateProxy.currentState()
            }

            ConsentDeniedState -> when (action) {
                AcceptMarketingCampaign -> {
                    ioScope.launch { uiEventEmitter.emitUiEvent(ShowMarketingCampaignDialog) }
                    ConsentDeniedState
                }

                // Here RequestMarketingCampaign moves straight to PushEnabledState, while in
                // ConsentAcceptedState the same event only shows the dialog.
                RequestMarketingCampaign -> PushEnabledState
                AcceptConsent -> ConsentAcceptedState
                DenyConsent -> ConsentDeniedState
                EnableMarketingCampaignFromSettings -> PushEnabledState
                // The UI action depends on API level: 33 and up requests the permission, older
                // versions show the campaign dialog. The state stays ConsentDeniedState either
                // way.
                AcceptConsentFromSettings -> {
                    if (SdkVersion.isAtLeastSdk(33)) {
                        ioScope.launch { uiEventEmitter.emitUiEvent(RequestPushPermission) }
                    } else {
                        uiEventEmitter.emitUiEvent(ShowMarketingCampaignDialog)
                    }
                    ConsentDeniedState
                }

                // The permission is still requested, but the denied state is kept.
                DenyConsentFromSettings -> {
                    requestPermission()
                    ConsentDeniedState
                }

                AcceptSystemPush -> PushEnabledState
                DenySystemPush -> PushDisabledState
                else -> pushPermissionStateProxy.currentState()
            }

            // In this table only MarketingDeniedState with AcceptConsentFromSettings, or this
            // state itself, leads here.
            ConsentAcceptedFromSettingsState -> when (action) {
                DisableMarketingCampaign -> MarketingDeniedState
                RequestMarketingCampaign -> PushEnabledState
                DenyMarketingCampaign -> MarketingDeniedState
                DenyConsentFromSettings -> {
                    requestPermission()
                    ConsentDeniedFromSettingsState
                }

                AcceptConsentFromSettings -> {
                    requestPermission()
                    ConsentAcceptedFromSettingsState
                }

                else -> pushPermissionStateProxy.currentState()
            }

            ConsentDeniedFromSettingsState -> when (action) {
                // Accepting from settings moves to PushEnabledState at once, before the request
                // started by requestPermission has any result.
                AcceptConsentFromSettings -> {
                    requestPermission()
                    PushEnabledState
                }

                DenyConsentFromSettings -> {
                    requestPermission()
                    ConsentDeniedFromSettingsState
                }

                AcceptMarketingCampaign, RequestMarketingCampaign -> {
                    ioScope.launch { uiEventEmitter.emitUiEvent(ShowMarketingCampaignDialog) }
                    ConsentDeniedFromSettingsState
                }

                AcceptSystemPush -> PushEnabledState

                else -> pushPermissionStateProxy.currentState()
            }

            // AcceptConsentFromSettings and AcceptMarketingCampaign only request the permission
            // here; the state changes when a later AcceptSystemPush arrives.
            PushDisabledState -> when (action) {
                AcceptSystemPush -> PushEnabledState
                DenySystemPush -> PushDisabledState
                RequestMarketingCampaign -> {
                    uiEventEmitter.emitUiEvent(ShowMarketingCampaignDialog)
                    PushDisabledState
                }

                AcceptConsentFromSettings, AcceptMarketingCampaign -> {
                    ioScope.launch { uiEventEmitter.emitUiEvent(RequestPushPermission) }
                    PushDisabledState
                }

                DenyConsentFromSettings -> {
                    requestPermission()
                    ConsentDeniedFromSettingsState
                }

                else -> pushPermissionStateProxy.currentState()
            }

            // Marketing decisions move to MarketingAcceptedState or MarketingDeniedState, and
            // DenyConsent drops back to ConsentDeniedState, while AcceptConsent and
            // AcceptSystemPush keep PushEnabledState.
            PushEnabledState -> when (action) {
                DenyMarketingCampaign -> MarketingDeniedState
                AcceptMarketingCampaign -> MarketingAcceptedState
                AcceptConsent -> PushEnabledState
                DenyConsent -> ConsentDeniedState
                DenyConsentFromSettings -> {
                    requestPermission()
                    ConsentDeniedFromSettingsState
                }

                AcceptConsentFromSettings -> {
                    requestPermission()
                    PushEnabledState
                }

                DenySystemPush -> PushDisabledState
                AcceptSystemPush -> PushEnabledState
                else -> pushPermissionStateProxy.currentState()
            }

            // There is no AcceptSystemPush branch, so that event leaves MarketingAcceptedState
            // unchanged, while DenySystemPush moves it to PushDisabledState.
            MarketingAcceptedState -> when (action) {
                DisableMarketingCampaign, DenyMarketingCampaign -> MarketingDeniedState
                AcceptConsentFromSettings -> {
                    requestPermission()
                    MarketingAcceptedState
                }

                DenyConsentFromSettings -> {
                    requestPermission()
                    ConsentDeniedFromSettingsState
                }

                DenySystemPush -> PushDisabledState
                else -> pushPermissionStateProxy.currentState()
            }

            // RequestMarketingCampaign and AcceptMarketingCampaign are handled alike, and both
            // give MarketingAcceptedState.
            MarketingDeniedState -> when (action) {
                RequestMarketingCampaign -> MarketingAcceptedState
                AcceptConsentFromSettings -> {
                    requestPermission()
                    ConsentAcceptedFromSettingsState
                }

                DenyConsentFromSettings -> {
                    requestPermission()
                    ConsentDeniedFromSettingsState
                }

                AcceptMarketingCampaign -> MarketingAcceptedState
                DenySystemPush -> PushDisabledState
                EnableMarketingCampaignFromSettings -> PushEnabledState
                else -> pushPermissionStateProxy.currentState()
            }
        }
    }
}
