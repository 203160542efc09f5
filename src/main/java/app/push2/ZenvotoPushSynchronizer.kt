/*
 * Keeps the stored push campaign flag and the Zenvoto SDK in step. setPushEnabled stores a changed
 * flag, clears the SDK push token when push is turned off, and asks the SDK config to change the
 * application code. The ResultCallback it passes holds an OnboardingEffectLambda built from the
 * flag and this synchronizer. onApplicationCodeChanged, given the flag and any error, re-registers
 * event handlers, refetches the push token and runs syncApplicationCode in coroutineScope.
 * syncApplicationCode clears the tracker contact and resends the stored application code.
 */
package app.push2

import app.common2.MultiRoleHandler
import app.zenvoto.ZenvotoTrackerRegistry
import app.zenvoto.ProvideApplicationCodeUseCase
import app.zenvoto.ApplicationCodeSender
import ixtetor.ZenvotoDeeplinkRegistrar
import app.preferences2.AppPreferences
import app.push.PushPreferences
import onboarding.OnboardingEffectLambda
import app.callbacks.ResultCallback
import app.dispatch.ComponentAccessor
import app.dispatch.ZenvotoComponent
import app.zenvoto.EvtetraNetworkCapture
import app.globals.Globals2
import app.preferences2.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ZenvotoPushSynchronizer(
    val pushPreferences: PushPreferences,
    private val provideZenvotoApplicationCodeUseCase: ProvideApplicationCodeUseCase,
    val zenvotoWrapper: ZenvotoTrackerRegistry,
    private val appPreferences: AppPreferences,
    private val applicationCodeSender: ApplicationCodeSender,
    val coroutineScope: CoroutineScope,
    private val analyticsSettings: MultiRoleHandler,
    private val setupZenvotoEventHandlerUseCase: ZenvotoDeeplinkRegistrar,
) {
    companion object {}

    /**
     * The contact is cleared even when no code is stored under applicationCodeKey; only the resend
     * is skipped when the stored value is null.
     */
    suspend fun syncApplicationCode() {
        zenvotoWrapper.getTracker().clearContact()
        val storedValue = appPreferences.preferences.getString(
            appPreferences.keys.applicationCodeKey,
            null
        )
        storedValue?.let { code ->
            applicationCodeSender.sendApplicationCode(code)
        }
    }

    /**
     * Nothing happens when the stored flag (default false) already equals enabled, so repeated
     * calls with the same value send no request. Example: stored false, enabled true writes true,
     * keeps the push token and requests the code change.
     */
    fun setPushEnabled(enabled: Boolean) {
        val current = pushPreferences.sharedPreferences.getBoolean(pushPreferences.keys.pushCampaignEnabledKey, false)
        if (current != enabled) {
            val editor = pushPreferences.sharedPreferences.edit()
            editor.putBoolean(pushPreferences.keys.pushCampaignEnabledKey, enabled)
            // apply writes to disk in the background but updates the in-memory value at once, so
            // the next getBoolean already sees the new flag.
            editor.apply()
            if (!enabled) {
                zenvotoWrapper.getTracker().clearPushToken2()
            }
            zenvotoWrapper.getTracker()
            val applicationCode = provideZenvotoApplicationCodeUseCase.getApplicationCode()
            val callback = OnboardingEffectLambda(enabled, this, 1)
            // The fallback only shapes the capture URL; changeApplicationCode still receives the
            // raw code, which may be null or blank.
            val code = applicationCode?.takeIf { it.isNotBlank() } ?: "unknown-app-code"
            val url = "https://me-client.eservice.zenvoto.net/v3/apps/$code/client"
            // Evtetra capture of the application code update request
            val networkCapture = runCatching {
                // A throw here is logged and turned into a null capture, so the application code
                // change still goes ahead.
                Globals2.executeRequest(url, "Update Zenvoto application code")
            }
                .onFailure { throwable ->
                    Logger2.warnWithThrowable(
                        tag = "ZenvotoEvtetraTracker",
                        msg = "Unable to start Evtetra capture for Update Zenvoto application code",
                        exc = throwable
                    )
                }
                .getOrNull()
            (ComponentAccessor.getComponent() as ZenvotoComponent).config
                .changeApplicationCode(
                    applicationCode,
                    ResultCallback(EvtetraNetworkCapture(networkCapture, "PUT", 200), 1, callback)
                )
        }
    }

    /**
     * Once the SDK has the new application code and push is on, the event handlers are registered
     * on what the code switched on, and the push token and the contact are sent again. A failed
     * change or push turned off leaves it there.
     */
    internal fun onApplicationCodeChanged(enabled: Boolean, error: Throwable?) {
        if (error != null || !enabled) return
        setupZenvotoEventHandlerUseCase.registerEventHandlers()
        analyticsSettings.fetchPushToken()
        coroutineScope.launch { syncApplicationCode() }
    }
}
