/*
 * Resolves, once at construction, the preference key strings used by AppPreferences and its
 * callers. Most keys come from string resources, while a few are fixed literals that do not vary
 * with resources. Each key names a value in the shared preferences file; this class only supplies
 * the names and reads or writes nothing.
 */
package app.preferences2

import android.content.res.Resources
import com.talsarex.main.R

class PreferenceKeys(resources: Resources) {
    val environment = resources.getString(R.string.pref_environment)
    val backupLocale = resources.getString(R.string.pref_backup_locale)
    val customStorefrontConfig = resources.getString(R.string.pref_custom_storefront)
    val deeplink = resources.getString(R.string.pref_deeplink)

    val adjustEnabled = resources.getString(R.string.pref_adjust_enabled)

    /**
     * Read by ConsentManager.isFeatureEnabled, where an absent value counts as not granted.
     */
    val specialCategoryConsentGrantedSeldaRo = resources.getString(R.string.pref_special_category_consent_granted_beauty_mirror)
    /**
     * ConsentManager treats a missing value as true, so consent is required by default.
     */
    val shouldRequireConsentToUseSeldaRo = resources.getString(R.string.pref_should_require_consent_to_use_beauty_mirror)

    val specialCategoryConsentGrantedSylaRex = resources.getString(R.string.pref_special_category_consent_granted_skin_analysis)

    val shouldAskForUserConsent = resources.getString(R.string.pref_consent_shown_from_settings)
    /**
     * Set to true by ConsentManager.grantFeature for SylaRex.
     */
    val consentShownFromSeldaRo = resources.getString(R.string.pref_consent_shown_from_beauty_mirror)

    /**
     * CdcUidChecker treats a null or blank value as no UID.
     */
    val cdcUid = resources.getString(R.string.pref_cdcuid)
    val pushReceivedTimestamp = resources.getString(R.string.pref_push_received_timestamp)
    /**
     * These literal keys are fixed strings rather than resource lookups.
     */
    val applicationCodeKey = "application_code"
    val firstAppStartKey = "first_app_start"
    val pushPermissionRequested = "push_permission_requested"

    /**
     * Written as true by the appLocale getter when the first install and last update times match.
     */
    val localeWasAutoDetected = "locale_was_auto_detected"

    /**
     * Holds the JSON-encoded AppLocale.
     */
    val locale = resources.getString(R.string.pref_locale)
    val localesSeenByUser = resources.getString(R.string.pref_locales_seen_by_user)
    val localeSelectionPendingKey = "locale_selection_pending"

    val autoReadAudioInstructions = resources.getString(R.string.pref_audio_playback_active_skin_analysis)

    val launchInfo = resources.getString(R.string.pref_started_from_cmdline_info)
    /**
     * Queried in the AppPreferences init block.
     */
    val pushEnabled = resources.getString(R.string.pref_push_enabled)

    val shouldShowBelgiumForcedUpdateScreen = resources.getString(R.string.pref_should_show_belgium_forced_update_screen)
    val swipeDeleteInboxKey = resources.getString(R.string.pref_should_enable_swipe_delete_inbox_screen)

    /**
     * Written as floats by AppPreferences.saveDisplayMetrics.
     */
    val density = "log_display_metrics_density"
    val scaledDensity = "log_display_metrics_scaled_density"

    val showAppOnboarding = resources.getString(R.string.pref_app_onboarding_enabled)
    val wasAppOpenedBefore = resources.getString(R.string.pref_was_app_opened_before)

    val englishLanguageKey = resources.getString(R.string.pref_language_english_dev_only)
    val versionNameOverrideKey = resources.getString(R.string.pref_app_version_name_override)

    val lastSessionStartElapsedRealtime = resources.getString(R.string.pref_last_session_start_elapsed_realtime)
    val lastHeartbeatElapsedRealtime = resources.getString(R.string.pref_last_heartbeat_elapsed_realtime)
}
