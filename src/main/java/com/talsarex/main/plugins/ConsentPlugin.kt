/*
 * Receives the user's consent choices from the web layer and applies them to native services.
 * setConsents decodes a JSON list of Consent entries and keeps it in consents. It then switches
 * push, Adjust, the Evtetra tracker, Crashlytics and special-category data handling on or off from
 * that list. isServiceEnabled and closeConsent read the same stored list later, so they reflect
 * the latest setConsents call; before the first call they see an empty list, where nothing is
 * granted. Every dependency is fetched from the app component on each use rather than held.
 */
package com.talsarex.main.plugins

import androidx.core.content.edit
import bridge.MigrationStatus
import com.getcapacitor.annotation.CapacitorPlugin
import com.adjust.sdk.Adjust
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.talsarex.base.web_interop.event.NativeToWebEvent
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import app.preferences2.AppPreferences
import app.preferences2.Logger2
import app.consent.ServiceDescriptor
import app.consent.ServiceNameResolver
import app.base2.AppProvider
import app.main.AnalysisCleanup
import app.push2.ZenvotoPushSynchronizer
import crash.FirebaseCrashlyticsWrapper
import app.injection.AppComponent
import agent.Agent
import analytics2.EventTracker
import dagger.hilt.EntryPoints
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.config.SdkVersion
import consent.AcceptSystemPush
import push.permission.PushPermissionStateMachine
import pushlisteners.PushHandlerListener
import pushpermissionstate.OnConsentAccepted
import pushpermissionstate.OnConsentDenied
import rk.AppEntryPoint
import app.tracking.adjust.AdjustEventTracking

@CapacitorPlugin(name = "ConsentPlugin")
class ConsentPlugin : Plugin() {

    /**
     * Replaced as a whole on each successful setConsents; a service with no entry counts as not
     * granted.
     */
    private var consents: List<Consent> = emptyList()

    @PluginMethod
    fun setConsents(call: PluginCall) {
        val consents = call.data.getString("consents")
        // The consents key holds a JSON string, not a JS array; only a missing key gives null and
        // leads to the reject branch.
        val result: List<Consent>? = consents?.let { Json.decodeFromString<List<Consent>>(it) }

        if (result != null) {
            // Stored before the setters run, because each of them reads this field through
            // grantedFor.
            this.consents = result
            setZenvotoPushStatus()
            setAdjustStatus()
            setEvtetraStatus()
            setFirebaseCrashlyticsStatus()
            setSpecialCategoryDataConsentStatus()

            call.resolve()
        } else {
            call.reject(
                "consents were not applied",
                IllegalArgumentException("failed to get consent list from: ${call.data}")
            )
        }
    }

    @PluginMethod
    fun requestPushPermission(call: PluginCall) {
        val stateMachine = getPushPermissionStateMachine()
        // Android 13 (API 33) added the runtime notification permission. Older versions treat it
        // as granted, so the grant is passed to the state machine directly.
        if (SdkVersion.isAtLeastSdk(33)) {
            stateMachine.requestPermission()
        } else {
            stateMachine.transition(AcceptSystemPush.instance)
        }

        // Resolves once the request or transition has been started; the call carries no permission
        // result.
        call.resolve()
    }

    @PluginMethod
    fun closeConsent(call: PluginCall) {
        val eventBus = getPushHandlerListener().uiEventBus
        // Emits accepted or denied on the UI event bus from the stored Zenvoto push consent, so
        // setConsents must have run first for an accepted outcome.
        if (isServiceEnabled(ServiceDescriptor.PUSH_ZENVOTO)) {
            eventBus.emitUiEvent(OnConsentAccepted)
        } else {
            eventBus.emitUiEvent(OnConsentDenied)
        }

        call.resolve()
    }

    @PluginMethod
    fun getOTSConsents(call: PluginCall) {
        // The status object comes from toJSObject with no value, so the reply has only a status
        // field.
        call.resolve(migrationStatus.toJSObject())
    }

    fun isServiceEnabled(service: ServiceDescriptor): Boolean {
        val isServiceEnabled = consents.grantedFor(service)

        return isServiceEnabled
    }

    /** The app's singleton graph, looked up through its entry point on every call. */
    private val appComponent: AppComponent
        get() = EntryPoints.get(AppProvider.getApplication(), AppEntryPoint::class.java) as AppComponent

    private fun getFirebaseCrashlyticsWrapper(): FirebaseCrashlyticsWrapper =
        appComponent.crashWrapperProvider.get() as FirebaseCrashlyticsWrapper

    private fun setFirebaseCrashlyticsStatus() {
        val isCrashlyticsEnabled = consents.grantedFor(ServiceDescriptor.FIREBASE_CRASHLYTICS)

        if (isCrashlyticsEnabled) {
            // Collection is switched on the Crashlytics singleton in both branches.
            getFirebaseCrashlyticsWrapper().apply { FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true) }
        } else {
            getFirebaseCrashlyticsWrapper().apply { FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false) }
        }
    }

    private fun getEvtetraWrapper(): EventTracker =
        appComponent.analyticsProvider.get() as EventTracker

    private fun setEvtetraStatus() {
        if (consents.grantedFor(ServiceDescriptor.EVTETRA)) {
            // The wrapper's flag and the agent's reporting mode are changed together; the two
            // branches differ only in the values written.
            getEvtetraWrapper().enabled = true
            // The agent config is null until the agent has started. In that case only the wrapper's enabled flag changes.
            Agent.config?.reportingMode = 1
        } else {
            getEvtetraWrapper().enabled = false
            Agent.config?.reportingMode = 3
        }
    }

    private fun getAdjustWrapper(): AdjustEventTracking =
        appComponent.configProvider.get()

    private fun setAdjustStatus() {
        val abTestingOn = consents.grantedFor(ServiceDescriptor.ADJUST)

        // The Adjust choice is saved under keys.adjustEnabled before the Adjust SDK is enabled or
        // disabled.
        preferences.run {
            preferences.edit {
                putBoolean(keys.adjustEnabled, abTestingOn)
            }
        }

        getAdjustWrapper().apply {
            if (abTestingOn) Adjust.enable() else Adjust.disable()
        }
    }

    /**
     * Sends onPushPermission to web listeners with a hasGivenPermission field; called with no
     * argument, it reports false.
     */
    fun sendPushPermissionDecision(granted: Boolean = false) {
        Logger2.debug(TAG, "Dispatching push permission granted: $granted")
        notifyListeners(ON_PUSH_PERMISSION_EVENT, JSObject().put("hasGivenPermission", granted))
    }

    private fun setZenvotoPushStatus() {
        val pushOn = consents.grantedFor(ServiceDescriptor.PUSH_ZENVOTO)

        // Passes the push consent to the synchronizer on every setConsents call, even when the
        // value has not changed.
        getHandleZenvotoConsentChangeUseCase().setPushEnabled(pushOn)
    }

    private fun setSpecialCategoryDataConsentStatus() {
        val seldaRoDataConsent = consents.grantedFor(ServiceDescriptor.SPECIAL_CATEGORY_DATA_BEAUTY_MIRROR)
        // Unlike the granted flags, this is true whenever a beauty mirror entry is present,
        // whatever its status; it is stored as shouldRequireConsentToUseSeldaRo.
        val seldaRoDataConsentEntryFound = consents.hasConsentEntryFor(ServiceDescriptor.SPECIAL_CATEGORY_DATA_BEAUTY_MIRROR)
        val sylaRexDataConsent = consents.grantedFor(ServiceDescriptor.SPECIAL_CATEGORY_DATA_SKIN_ANALYSIS)

        preferences.run {
            preferences.edit { putBoolean(keys.specialCategoryConsentGrantedSeldaRo, seldaRoDataConsent) }
        }

        preferences.run {
            preferences.edit { putBoolean(keys.specialCategoryConsentGrantedSylaRex, sylaRexDataConsent) }
        }

        preferences.run {
            preferences.edit { putBoolean(keys.shouldRequireConsentToUseSeldaRo, seldaRoDataConsentEntryFound) }
        }

        val handleSpecialDataCategoryConsentUpdateUseCase = getHandleSpecialDataCategoryConsentUpdateUseCase()
        // This block reads the flags back through the cleanup object's preferences, after the
        // three writes above.
        handleSpecialDataCategoryConsentUpdateUseCase.preferences.run {
            // A pending request to reopen the beauty mirror is consumed once and forwarded to the web layer
            if (preferences.getBoolean(keys.consentShownFromSeldaRo, false)) {
                preferences.edit { putBoolean(keys.consentShownFromSeldaRo, false) }
                handleSpecialDataCategoryConsentUpdateUseCase.eventDispatcher.dispatch(NativeToWebEvent.ReOpenSeldaRo)
            }
            // When SylaRex consent is not stored as granted, all analysis results are deleted on
            // the IO scope; the deletion runs asynchronously and may still be running when
            // setConsents resolves.
            if (!preferences.getBoolean(keys.specialCategoryConsentGrantedSylaRex, false)) {
                handleSpecialDataCategoryConsentUpdateUseCase.ioScope.launch {
                    handleSpecialDataCategoryConsentUpdateUseCase.deleteAllAnalysisResultsFromDbUseCase.deleteAll()
                }
            }
        }
    }

    /**
     * Matches an entry whose id equals the resolved service name, and the first match wins when
     * there are duplicates. Example: [{id:"a",status:null}] with service name "a" gives false,
     * because only a status of true counts; no match also gives false.
     */
    private fun List<Consent>.grantedFor(service: ServiceDescriptor): Boolean =
        find { it.id == getConsentIdentifier().getServiceName(service) }?.status == true

    /**
     * An entry counts as present even when its status is false or null.
     */
    private fun List<Consent>.hasConsentEntryFor(service: ServiceDescriptor): Boolean =
        find { it.id == getConsentIdentifier().getServiceName(service) } != null

    /**
     * The receiver is not read. The result is built from the map, giving
     * {"status":"noMigrationNeeded"}, plus a "value" field only when a non-null value is passed.
     */
    private fun MigrationStatus.toJSObject(value: String? = null): JSObject {
        val dictionary = mutableMapOf<String, String>().apply {
            this["status"] = "noMigrationNeeded"

            value?.let {
                this["value"] = it
            }
        }

        // The map is encoded to a JSON string, which JSObject then parses back.
        val string = Json.encodeToString(dictionary)

        return JSObject(string)
    }

    private val migrationStatus: MigrationStatus
        get() = MigrationStatus.NO_MIGRATION_NEEDED

    private fun getHandleZenvotoConsentChangeUseCase(): ZenvotoPushSynchronizer =
        appComponent.serializerProvider.get() as ZenvotoPushSynchronizer

    private fun getHandleSpecialDataCategoryConsentUpdateUseCase(): AnalysisCleanup =
        appComponent.jobProvider.get() as AnalysisCleanup

    private fun getPushPermissionStateMachine(): PushPermissionStateMachine =
        appComponent.pushPermissionStateMachineProvider.get()

    private fun getPushHandlerListener(): PushHandlerListener =
        appComponent.screenProvider.get() as PushHandlerListener

    private fun getConsentIdentifier(): ServiceNameResolver =
        appComponent.identifierProvider.get() as ServiceNameResolver

    /**
     * Fetched anew from the component on every access, like the other dependencies here.
     */
    private val preferences: AppPreferences
        get() = appComponent.appPreferencesProvider.get()

    companion object {
        const val ON_PUSH_PERMISSION_EVENT = "onPushPermission"
        private const val TAG = "ConsentPlugin"
    }
}
