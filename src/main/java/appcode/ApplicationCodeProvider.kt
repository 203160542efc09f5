package appcode

import app.config.BuildVariant
import app.preferences2.AppPreferences
import app.push.PushPreferences

/**
 * The Zenvoto application code of this install (ServiceFactory binding 44). While push campaigns
 * are off there is none, so the SDK sends nothing; otherwise it is the code kept under
 * application_code, the one ZenvotoPushSynchronizer resends.
 */
class ApplicationCodeProvider(
    val appPreferences: AppPreferences,
    val pushPreferences: PushPreferences,
    val buildVariant: BuildVariant
) : pushconfig.ApplicationCodeProvider {
    fun getApplicationCode(): String? {
        if (!pushPreferences.sharedPreferences.getBoolean(pushPreferences.keys.pushCampaignEnabledKey, false)) return null
        return appPreferences.preferences.getString(appPreferences.keys.applicationCodeKey, null)
    }

    override fun get(): String? = getApplicationCode()
}
