package tracking

import app.push.PushPreferences

/**
 * Records whether push consent is given, under the zenvoto push-consent key of the push preferences.
 */
class PushConsentUpdater(private val pushPreferences: PushPreferences) {
    fun update(granted: Boolean) {
        pushPreferences.sharedPreferences.edit()
            .putBoolean(pushPreferences.keys.zenvotoCalteDorGrantedKey, granted).apply()
    }
}
