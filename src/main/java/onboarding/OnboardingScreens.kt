// Missing project composables, written from their callers: the onboarding of a feature that needs the AI (special-category) consent. OnboardingContentLambda shows it for the beauty mirror and ComposableContentLambda kind 11 names it; FeedbackContent's onboardingScreenContent is its scaffold content and calls the alert and footer pieces below.
package onboarding

import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.accessibility.AdaptiveContentConfig
import app.accessibility.rememberAccessibilityEnabled
import app.compose.screens.onboardingScreenContent
import app.perf.FilledButton
import app.theme2.ColorPalette
import app.theme2.TypographyStyles
import com.talsarex.main.R
import common.StepListItem
import theme.BackgroundColor

object OnboardingScreens {

    /**
     * The screen calls onContinue once the start button is pressed with the consent given. Without
     * the consent, the button opens the consent-needed bottom sheet instead. A null viewModel takes
     * the screen's own.
     */
    @OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
    @Composable
    fun OnboardingScreen(
        data: OnboardingDataWithSpecialDataCategoryConsent,
        onContinue: () -> Unit,
        viewModel: OnboardingViewModel? = null,
    ) {
        val model = viewModel ?: hiltViewModel<OnboardingViewModel>()
        val uiState = model.uiState.collectAsStateWithLifecycle()
        // Reads the consent again on every resume, e.g. back from the privacy settings.
        LifecycleResumeEffect(model) {
            model.onScreenResumed()
            onPauseOrDispose { }
        }
        val currentOnContinue = rememberUpdatedState(onContinue)
        LaunchedEffect(model) {
            model.effects.collect { effect ->
                if (effect is OnboardingViewModel.StartFeature) currentOnContinue.value()
            }
        }
        val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
        // In landscape the content takes half of the width, as the compact start button does.
        val adaptiveConfig = AdaptiveContentConfig(if (isLandscape) 0.5f else 1f, isLandscape, isLandscape)
        val titleFocusRequester = remember { FocusRequester() }
        val screenReaderEnabled = rememberAccessibilityEnabled(LocalContext.current)
        // With a screen reader, the screen is read from the title.
        LaunchedEffect(screenReaderEnabled.value) {
            if (screenReaderEnabled.value) titleFocusRequester.requestFocus()
        }
        Scaffold(
            modifier = Modifier.fillMaxSize().semantics { testTagsAsResourceId = true },
            containerColor = BackgroundColor,
            content = onboardingScreenContent(data, model, adaptiveConfig, titleFocusRequester, uiState),
        )
        if (uiState.value.showConsentNeededBottomSheet) {
            val dismiss = remember(model) { OnBoardingNavigationAction(model, 0) }
            val goToPrivacySettings = remember(model) { OnBoardingNavigationAction(model, 2) }
            ModalBottomSheet(
                onDismissRequest = { dismiss() },
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
                containerColor = BackgroundColor,
            ) {
                Text(
                    text = data.bottomSheetTitle,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .testTag("bottom_sheet_title")
                        .semantics { heading() },
                    color = Color.Black,
                    style = TypographyStyles.TextStyle08,
                )
                Text(
                    text = data.bottomSheetDescription,
                    modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .testTag("bottom_sheet_description"),
                    color = Color.Black,
                    style = TypographyStyles.TextStyle09,
                )
                Spacer(Modifier.height(25.dp))
                Box(Modifier.padding(horizontal = 16.dp)) {
                    OnboardingFooterContent(data)
                }
                Spacer(Modifier.height(42.dp))
                FilledButton(
                    modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("bottom_sheet_privacy_settings_button"),
                    text = data.secondaryButtonText,
                    onClick = { goToPrivacySettings() },
                )
            }
        }
    }
}

/** The info alert's text: the consent is needed, and where it is given (unless the link is hidden). */
@Composable
fun OnboardingInfoAlertContent(
    data: OnboardingDataWithSpecialDataCategoryConsent,
    viewModel: OnboardingViewModel,
    uiState: State<OnBoardingUiState>,
) {
    Text(
        text = data.infoConsentRequiredText,
        modifier = Modifier.testTag("onboarding_screen_consent_required_info"),
        style = TypographyStyles.TextStyle09,
    )
    if (!uiState.value.hidePrivacySettingsDeeplink) {
        Spacer(Modifier.height(8.dp))
        PrivacySettingsLink(data.goToPrivacySettingsLinkText, viewModel)
    }
}

/** The warning alert's text: the consent is still missing, with the way to the privacy settings. */
@Composable
fun OnboardingWarningAlertContent(
    data: OnboardingDataWithSpecialDataCategoryConsent,
    viewModel: OnboardingViewModel,
) {
    Text(
        text = data.warningConsentMissingText,
        modifier = Modifier.testTag("onboarding_screen_consent_missing_warning"),
        style = TypographyStyles.TextStyle09,
    )
    Spacer(Modifier.height(8.dp))
    PrivacySettingsLink(data.goToPrivacySettingsLinkText, viewModel)
}

/** Above the footer's buttons: the consent category the feature needs. */
@Composable
fun OnboardingFooterContent(data: OnboardingDataWithSpecialDataCategoryConsent) {
    StepListItem(iconResId = R.drawable.ic_ai_consent, text = data.consentNotice, iconSize = 24.dp)
}

@Composable
private fun PrivacySettingsLink(text: String, viewModel: OnboardingViewModel) {
    val goToPrivacySettings = remember(viewModel) { OnBoardingNavigationAction(viewModel, 2) }
    Text(
        text = text,
        modifier = Modifier.testTag("onboarding_screen_link_privacy_settings")
            .clickable(role = Role.Button) { goToPrivacySettings() },
        color = Color(ColorPalette.Color12.toULong()),
        style = TypographyStyles.TextStyle09.copy(textDecoration = TextDecoration.Underline),
    )
}
