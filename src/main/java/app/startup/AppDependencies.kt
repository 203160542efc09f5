package app.startup

import app.preferences2.AppPreferences
import app.viewmodel.ScreenViewModel
import app.viewmodel.UserProfile
import kotlinx.coroutines.CoroutineScope
import app.settings.SettingsStore
import app.datastore.KeyValueStore as DataStore

/**
 * The internal constructor keeps assembly within this module; other code only reads the fields.
 */
class AppDependencies internal constructor(
    val preferences: AppPreferences,
    val scope: CoroutineScope,
    val gjwtStorage: GjwtHolder,
    val settingsStore: SettingsStore,
    val pushStore: DataStore,
    val inboxStore: DataStore,
    val userProfileStorage: ScreenViewModel
) {

    /**
     * Starts the user session on the device (LoginPlugin.login), the counterpart of
     * UserSessionDependencies.logout: the CDC UID, the gjwt and the profile the web app sends are
     * stored.
     */
    operator fun invoke(cdcUid: String?, gjwt: String?, profile: UserProfile) {
        preferences.preferences.edit().putString(preferences.keys.cdcUid, cdcUid).apply()
        gjwtStorage.gjwtInMemoryStorage.chars = gjwt?.toCharArray()
        userProfileStorage.userProfile = profile
    }
}
