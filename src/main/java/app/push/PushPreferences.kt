/*
 * Resolves the push-related preference key names from string resources once, at construction. It
 * pairs them with the SharedPreferences where their values live, so callers read and write through
 * sharedPreferences using the names held in keys.
 */
package app.push

import android.content.Context
import android.content.SharedPreferences
import app.pushsettings.PushPreferenceKeys
import com.talsarex.main.R

class PushPreferences(
    val sharedPreferences: SharedPreferences,
    context: Context
) {
    /**
     * Must stay above the init block: Kotlin runs property initialisers and init blocks in
     * declaration order, and init reads keys.pushCampaignEnabledKey.
     */
    val keys = PushPreferenceKeys(0).apply {
        val resources = context.resources
        systemPushPermissionGrantedKey = resources.getString(R.string.pref_system_push_permission_granted)
        channelActiveKey = resources.getString(R.string.pref_channel_active)
        pushCampaignEnabledKey = resources.getString(R.string.pref_push_campaign_enabled)
        systemPushPermissionChangedKey = resources.getString(R.string.pref_have_system_push_permission_changed)
        zenvotoCalteDorGrantedKey = resources.getString(R.string.pref_zenvoto_push_consent_granted)
        pushPermissionsDeniedCountKey = resources.getString(R.string.times_push_permissions_denied)
        pushPermissionStateKey = resources.getString(R.string.pref_push_permission_state)
    }

    init {
        val key = keys.pushCampaignEnabledKey
        sharedPreferences.contains(key)
    }
}
