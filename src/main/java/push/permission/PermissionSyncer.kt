/*
 * Turns a consent result from the UI into a single state machine event chosen from stored flags,
 * then clears shouldAskForUserConsent.
 */
package push.permission

import app.preferences2.AppPreferences
import consent.AcceptConsent.instance as AcceptConsent
import consent.AcceptConsentFromSettings.instance as AcceptConsentFromSettings
import consent.AcceptSystemPush.instance as AcceptSystemPush
import consent.DenyConsent.instance as DenyConsent
import consent.DenyConsentFromSettings.instance as DenyConsentFromSettings
import app.push.PushPreferences

class PermissionSyncer(
    private val appPreferences: AppPreferences,
    private val pushPreferences: PushPreferences,
    private val stateManager: PushPermissionStateMachine
) {
    fun syncState(isSystemPermissionGranted: Boolean) {
        val event = if (isSystemPermissionGranted) {
            when {
                // When permission is granted, a stored system grant takes priority and gives
                // AcceptSystemPush. Otherwise a set shouldAskForUserConsent picks
                // AcceptConsentFromSettings over AcceptConsent.
                pushPreferences.sharedPreferences.getBoolean(pushPreferences.keys.systemPushPermissionGrantedKey, false) -> AcceptSystemPush
                appPreferences.sharedPreferences.getBoolean(appPreferences.keys.shouldAskForUserConsent, false) -> AcceptConsentFromSettings
                else -> AcceptConsent
            }
        } else {
            when {
                appPreferences.sharedPreferences.getBoolean(appPreferences.keys.shouldAskForUserConsent, false) -> DenyConsentFromSettings
                else -> DenyConsent
            }
        }
        stateManager.transition(event)
        // The flag is cleared only after the transition. As a result, only the first sync after
        // the flag is set uses a FromSettings event.
        appPreferences.sharedPreferences.edit().putBoolean(appPreferences.keys.shouldAskForUserConsent, false).apply()
    }
}
