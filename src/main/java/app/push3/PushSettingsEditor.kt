/*
 * Stores the push-campaign enabled flag in the PushPreferences' SharedPreferences under its
 * configured key; apply() writes it asynchronously without blocking the caller.
 */
package app.push3

import app.push.PushPreferences

class PushSettingsEditor(val pushPreferences: PushPreferences) {
    public fun setPushEnabled(enabled: Boolean) {
        this.pushPreferences.apply {
            val editor: android.content.SharedPreferences.Editor = this.sharedPreferences.edit()
            editor.putBoolean(this.keys.pushCampaignEnabledKey, enabled)
            editor.apply()
        }
    }

}
