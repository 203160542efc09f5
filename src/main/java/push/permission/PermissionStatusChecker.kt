/*
 * Reacts to push permission state changes and UI permission events, and reconciles the stored
 * system push permission with the live one. The init block starts two collectors in uiScope. The
 * first maps each state from the proxy to side effects through handlers taken by casting Septuple
 * slots. The second routes UI events to the permission manager, the syncer or the web bridge.
 * After every handled state, checkAndUpdateStoredPermission compares live and stored status and,
 * on a difference, writes the new values and feeds AcceptSystemPush or DenySystemPush back into
 * the state machine, which can produce another state for the first collector.
 */
package push.permission

import app.zenvoto.ZenvotoTrackerRegistry
import com.talsarex.base.web_interop.event.NativeToWebEvent
import com.talsarex.push.preferences.SystemPushPermissionStatus
import app.preferences2.AppPreferences
import app.preferences2.Logger2
import app.navigation2.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.config.SdkVersion
import consent.AcceptSystemPush.instance as AcceptSystemPush
import pushpermissionstate.ConsentAcceptedFromSettingsState
import pushpermissionstate.ConsentAcceptedState
import pushpermissionstate.ConsentDeniedFromSettingsState
import pushpermissionstate.ConsentDeniedState
import consent.DenySystemPush.instance as DenySystemPush
import pushpermissionstate.InitialState
import pushpermissionstate.MarketingAcceptedState
import pushpermissionstate.MarketingDeniedState
import consent.NavigateBackToSettings
import pushpermissionstate.OnConsentAccepted
import pushpermissionstate.OnConsentDenied
import pushpermissionstate.PushDisabledState
import pushpermissionstate.PushEnabledState
import consent.RequestMarketingCampaign.instance as RequestMarketingCampaign
import pushpermissionstate.RequestPushPermission
import pushpermissionstate.ShowMarketingCampaignDialog
import startup.PushStartupTracker
import app.caltedor.CalteDorManager
import app.common2.ResultHandler
import support.PushRegistrar
import tracking.PushConsentUpdater
import app.push3.PushPreferencesHolder
import tuple.Septuple
import app.push4.PushSettingsInteractor
import usecase.PushChannelStatus

class PermissionStatusChecker(
    private val pushService: PushStartupTracker,
    pushPermissionStateProxy: PushPermissionStateProxy,
    permissionStateStorage: CalteDorManager,
    private val pushPermissionConsentManager: PermissionSyncer,
    private val permissionManager: PushPermissionManager,
    private val stateChangeHandlers: Septuple,
    private val uiEventEmitter: UiEventBus,
    private val channelUseCase: PushSettingsInteractor,
    private val eventDispatcher: EventDispatcher,
    private val uiScope: CoroutineScope
) {
    /**
     * It is public, so any subscriber outside this class sees the same events as the second
     * collector in init.
     */
    val uiEventFlow = uiEventEmitter.eventFlow

    init {
        // Each value from the proxy's stateFlow is handled in order inside uiScope; InitialState
        // has no side effect but still leads to the reconcile call at the end.
        pushPermissionStateProxy.stateFlow.onEach { state ->
            val pushPermissionRecorder = stateChangeHandlers.second as PushPreferencesHolder
            // The first and second Septuple slots are cast on every state, so a slot holding
            // another type throws ClassCastException here before any branch runs.
            val calteDorUpdater = stateChangeHandlers.first as PushConsentUpdater
            when (state) {
                InitialState -> Unit
                ConsentAcceptedState -> {
                    val appPreferences = stateChangeHandlers.fifth as AppPreferences
                    // The request only happens while the pushPermissionRequested flag is false or
                    // absent, because a missing key reads as false.
                    if (!appPreferences.sharedPreferences.getBoolean(appPreferences.keys.pushPermissionRequested, false)) {
                        // On API 33 and up the manager asks the system or opens settings. Below
                        // 33, the fourth slot's state machine gets RequestMarketingCampaign, which
                        // in ConsentAcceptedState emits ShowMarketingCampaignDialog and keeps the
                        // state.
                        if (SdkVersion.isAtLeastSdk(33)) {
                            (stateChangeHandlers.third as PushPermissionManager).requestOrOpenSettings()
                        } else {
                            ((stateChangeHandlers.fourth as ResultHandler).primary as PushPermissionStateMachine)
                                .transition(RequestMarketingCampaign)
                        }
                    }
                }

                // Consent and marketing states only report a consent value: the denied variants
                // pass false and the accepted variants pass true.
                ConsentDeniedState -> calteDorUpdater.update(false)
                MarketingDeniedState -> calteDorUpdater.update(false)
                MarketingAcceptedState -> calteDorUpdater.update(true)
                // Enabling push reports consent true and stores the grant as true, so the next
                // reconcile compares against true. It then registers through the seventh slot.
                PushEnabledState -> {
                    calteDorUpdater.update(true)
                    val pushPreferences = pushPermissionRecorder.pushPreferences
                    pushPreferences.sharedPreferences.edit().putBoolean(pushPreferences.keys.systemPushPermissionGrantedKey, true).apply()
                    (stateChangeHandlers.seventh as PushRegistrar).register()
                }

                ConsentDeniedFromSettingsState -> calteDorUpdater.update(false)
                ConsentAcceptedFromSettingsState -> calteDorUpdater.update(true)
                // Mirrors PushEnabledState: it reports false, stores the grant as false and clears
                // the push token through the sixth slot's tracker.
                PushDisabledState -> {
                    calteDorUpdater.update(false)
                    val pushPreferences = pushPermissionRecorder.pushPreferences
                    pushPreferences.sharedPreferences.edit().putBoolean(pushPreferences.keys.systemPushPermissionGrantedKey, false).apply()
                    (stateChangeHandlers.sixth as ZenvotoTrackerRegistry).getTracker().clearPushToken2()
                }
            }
            // Reconciliation follows every state handled above. apply() updates the in-memory
            // preferences at once, so the reads in checkAndUpdateStoredPermission already see this
            // branch's writes.
            uiScope.launch { checkAndUpdateStoredPermission() }
        }.launchIn(uiScope)

        // RequestPushPermission goes to the manager, the consent results go to the syncer as true
        // or false, and the two navigation events are forwarded to the web side; other actions are
        // ignored.
        uiEventFlow.onEach { event ->
            when (event) {
                is RequestPushPermission -> permissionManager.requestOrOpenSettings()
                is OnConsentAccepted -> pushPermissionConsentManager.syncState(true)
                is OnConsentDenied -> pushPermissionConsentManager.syncState(false)
                is NavigateBackToSettings -> eventDispatcher.dispatch(NativeToWebEvent.NavigateBackToSettings)
                is ShowMarketingCampaignDialog -> eventDispatcher.dispatch(
                    NativeToWebEvent.ShowMarketingCampaignDialog
                )

                else -> Unit
            }
        }.launchIn(uiScope)

        // Runs last in init, after both collectors have been set up with launchIn.
        permissionStateStorage.restoreConsentState()
    }

    fun checkAndUpdateStoredPermission() {
        val useCase = channelUseCase
        val pushPreferences = useCase.pushPreferences
        val isSystemPushPermissionGranted = useCase.isSystemPushPermissionGrantedUseCase
        // runBlocking blocks the calling thread, here the coroutine launched in uiScope, until the
        // suspend use case returns.
        val isGranted = runBlocking { isSystemPushPermissionGranted() }
        // Only PushChannelStatus.ACTIVE counts as active; every other status gives false.
        val isChannelActive = useCase.isPushChannelActiveUseCase.notificationChannelStatus() == PushChannelStatus.ACTIVE
        val status = SystemPushPermissionStatus(isGranted, isChannelActive)
        val sharedPreferences = pushPreferences.sharedPreferences
        val keys = pushPreferences.keys
        // Missing keys read as false, so on a first run the stored status is (false, false), and a
        // live status of not granted with an inactive channel writes nothing.
        val storedGranted = sharedPreferences.getBoolean(keys.systemPushPermissionGrantedKey, false)
        val storedChannelActive = sharedPreferences.getBoolean(keys.channelActiveKey, false)
        // Only a change against the stored status is written back and reported to the state machine
        if (SystemPushPermissionStatus(storedGranted, storedChannelActive) != status) {
            // The grant is written through the recorder's preferences, while the channel flag and
            // systemPushPermissionChangedKey go through the use case's preferences.
            val recordedPreferences = useCase.updateSystemPushPreferencesUseCase.pushPreferences
            recordedPreferences.sharedPreferences.edit()
                .putBoolean(recordedPreferences.keys.systemPushPermissionGrantedKey, isGranted).apply()
            sharedPreferences.edit().putBoolean(keys.channelActiveKey, isChannelActive).apply()
            // systemPushPermissionChangedKey is set to true whenever any difference was recorded. It is never reset
            // here.
            sharedPreferences.edit().putBoolean(keys.systemPushPermissionChangedKey, true).apply()
            // Both values must be true to accept. Example: stored (false, false) and live (true,
            // true) writes true and true, sets the changed flag and sends AcceptSystemPush. Live
            // (true, false) instead sends DenySystemPush.
            useCase.stateMachine.transition(if (isGranted && isChannelActive) AcceptSystemPush else DenySystemPush)
            Logger2.debug(
                "CheckAndUpdateStoredSystemPushPermissionUseCase",
                "Current push permission status:\nsystem push permission = " +
                    (if (isGranted) "GRANTED" else "NOT GRANTED") + "\nchannel = " +
                    (if (isChannelActive) "ACTIVE" else "NOT ACTIVE")
            )
        }
        // Loading is cleared on every call, whether or not anything changed.
        pushService.setLoading(false)
    }
}
