package app.consent

import androidx.core.content.edit
import app.navigation2.EventDispatcher
import app.preferences2.AppPreferences
import com.talsarex.base.web_interop.event.NativeToWebEvent

class ConsentManager(
    private val dispatcher: EventDispatcher,
    private val preferences: AppPreferences,
) {
    fun isFeatureEnabled(feature: FeatureFlag): Boolean =
        when (feature) {
            FeatureFlag.SylaRex -> {
                // Special category consent granted
                if (!isConsentRequired()) {
                    true
                } else {
                    // A missing flag reads as false, so SylaRex stays off until the grant is
                    // stored.
                    preferences.preferences.getBoolean(preferences.keys.specialCategoryConsentGrantedSeldaRo, false)
                }
            }

            FeatureFlag.Kip -> true
        }

    fun grantFeature(feature: FeatureFlag) {
        when (feature) {
            // Only marks consent as shown; the granted flag read above is not set here.
            FeatureFlag.SylaRex -> preferences.preferences.edit {
                putBoolean(preferences.keys.consentShownFromSeldaRo, true)
            }

            FeatureFlag.Kip -> Unit
        }

        // Dispatched for every feature, Kip included.
        dispatcher.dispatch(NativeToWebEvent.ShowConsent)
    }

    /** A screen that needs [feature]: asks for its consent unless it is given. */
    fun onEvent(feature: FeatureFlag) {
        if (!isFeatureEnabled(feature)) {
            grantFeature(feature)
        }
    }

    fun isConsentRequired(): Boolean =
        /**
         * makes sure, consent is required all the time unless config tells us otherwise
         */
        preferences.preferences.getBoolean(preferences.keys.shouldRequireConsentToUseSeldaRo, true)
}
