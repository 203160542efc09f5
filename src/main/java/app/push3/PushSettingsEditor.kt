package app.push3

import app.push.PushPreferences

class PushSettingsEditor(private val pushPreferences: PushPreferences) {
    public fun setPushEnabled(enabled: Boolean) {
        this.pushPreferences.apply {
            val editor: android.content.SharedPreferences.Editor = this.prefs.edit()
            editor.putBoolean(this.keys.pushEnabledKey, enabled)
            // apply() writes to disk asynchronously; the in-memory value updates at once.
            editor.apply()
        }
    }

}
