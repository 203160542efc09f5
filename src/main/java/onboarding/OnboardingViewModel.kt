// Missing project class, written from its callers (OnboardingScreen; the consent onboarding: OnboardingScreens, FeedbackContent, OnBoardingNavigationAction): holds the "do not show again" choice, saved when it changes and read again when the screen resumes, and the state of the AI-consent gate.
package onboarding

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.consent.ConsentManager
import app.consent.FeatureFlag
import app.navigation2.EventDispatcher
import app.preferences2.AppPreferences
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class OnboardingViewModel(application: Application) : AndroidViewModel(application) {
    private val preferences = application.getSharedPreferences("onboarding", Context.MODE_PRIVATE)

    private val _doNotShowAgain = MutableStateFlow(false)
    val doNotShowAgain: StateFlow<Boolean> = _doNotShowAgain.asStateFlow()

    private val appPreferences = AppPreferences.create(application)
    private val consentManager = ConsentManager(EventDispatcher, appPreferences)

    private val _uiState = MutableStateFlow(consentState(showBottomSheet = false))
    val uiState: StateFlow<OnBoardingUiState> = _uiState.asStateFlow()

    private val _effects = Channel<OnBoardingEffect>(Channel.BUFFERED)
    /** One-off events for the screen; StartFeature means the onboarding is done. */
    val effects: Flow<OnBoardingEffect> = _effects.receiveAsFlow()

    fun onScreenResumed() {
        _doNotShowAgain.value = preferences.getBoolean(KEY_DO_NOT_SHOW_AGAIN, false)
        // Back from the privacy settings, the consent may have changed.
        _uiState.value = consentState(showBottomSheet = _uiState.value.showConsentNeededBottomSheet)
    }

    fun onAction(action: OnBoardingAction) {
        when (action) {
            is ConsentToggleAction -> _uiState.value = OnBoardingUiState.withoutConsentNeededBottomSheet(_uiState.value)
            is DismissAction -> onSecondaryButtonClicked()
            is ContinueAction -> onPrimaryButtonClicked()
        }
    }

    /** Starts the feature when the consent is given; otherwise shows why it can't start yet. */
    fun onPrimaryButtonClicked() {
        if (_uiState.value.continueButtonIsEnabled) {
            _effects.trySend(StartFeature)
        } else {
            _uiState.value = consentState(showBottomSheet = true)
        }
    }

    /** Goes to the privacy settings: ConsentManager marks the consent as asked from here and has the web app show it. */
    fun onSecondaryButtonClicked() {
        consentManager.grantFeature(FeatureFlag.SylaRex)
        _uiState.value = consentState(showBottomSheet = false)
    }

    private fun consentState(showBottomSheet: Boolean): OnBoardingUiState {
        val granted = consentManager.isFeatureEnabled(FeatureFlag.SylaRex)
        // Once the user was sent to the privacy settings and came back without the consent, the
        // info turns into the missing-consent warning.
        val asked = appPreferences.preferences.getBoolean(appPreferences.keys.consentShownFromSeldaRo, false)
        return OnBoardingUiState(!granted && !asked, !granted && asked, showBottomSheet && !granted, granted, false)
    }

    fun onDoNotShowAgainChecked(checked: Boolean) {
        _doNotShowAgain.value = checked
        preferences.edit().putBoolean(KEY_DO_NOT_SHOW_AGAIN, checked).apply()
    }

    object StartFeature : OnBoardingEffect

    private companion object {
        const val KEY_DO_NOT_SHOW_AGAIN = "onboarding_do_not_show_again"
    }
}

// What the consent onboarding's controls hand to onAction (OnBoardingNavigationAction); Java reads each instance as the static field `a`.
sealed interface OnBoardingAction

/** Close the consent-needed bottom sheet. */
class ConsentToggleAction private constructor() : OnBoardingAction {
    companion object {
        @JvmField
        val a = ConsentToggleAction()
    }
}

/** Leave the onboarding for the privacy settings, where the consent is given (the links' action). */
class DismissAction private constructor() : OnBoardingAction {
    companion object {
        @JvmField
        val a = DismissAction()
    }
}

/** The start button: continue into the feature, or ask for the consent first. */
class ContinueAction private constructor() : OnBoardingAction {
    companion object {
        @JvmField
        val a = ContinueAction()
    }
}
