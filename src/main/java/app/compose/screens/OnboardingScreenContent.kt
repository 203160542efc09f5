/*
 * Returns the onboarding screen's scaffold body as a lambda that takes the scaffold's inner
 * padding. Inside a padded, full-size box, a centred scrolling column shows the header image,
 * then, in a padded inner column, an optional info banner, the title, the description bullets and
 * an optional warning banner. After the box comes a button footer, unless a consent bottom sheet
 * is flagged, and its two buttons call the view model. Each optional part is chosen by reading
 * uiState.value during composition, so a new state recomposes the content.
 */
package app.compose.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.accessibility.AdaptiveContentConfig
import buttons.ButtonFooter
import com.talsarex.main.R
import onboarding.AlertLevel
import onboarding.BulletList
import onboarding.HeaderImage
import onboarding.InfoBanner
import onboarding.OnBoardingUiState
import onboarding.OnboardingDataWithSpecialDataCategoryConsent
import onboarding.OnboardingFooterContent
import onboarding.OnboardingInfoAlertContent
import onboarding.OnboardingViewModel
import onboarding.OnboardingWarningAlertContent
import onboarding.ScreenTitle

/**
 * Scaffold content of the onboarding screen: a scrollable column with image,
 * optional alerts, title and description, followed by the optional button footer.
 */
internal fun onboardingScreenContent(
    data: OnboardingDataWithSpecialDataCategoryConsent,
    viewModel: OnboardingViewModel,
    adaptiveConfig: AdaptiveContentConfig,
    titleFocusRequester: FocusRequester,
    uiState: State<OnBoardingUiState>,
): @Composable (PaddingValues) -> Unit =
    { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
        ) {
            // The width fraction comes from adaptiveConfig and the column is centred in the box.
            // Marking it a traversal group keeps accessibility reading its children together, and
            // scrolling lets long content go past the screen height.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth(adaptiveConfig.contentFraction)
                        .align(Alignment.Center)
                        .semantics { isTraversalGroup = true }
                        .verticalScroll(rememberScrollState()),
            ) {
                HeaderImage(imageRes = R.drawable.onboarding_image_bm)
                Column(modifier = Modifier.padding(16.dp)) {
                    // The info banner's content gets the full uiState as well as data and the view
                    // model, while the warning banner's content gets only data and the view model.
                    if (uiState.value.showConsentInfoBanner) {
                        InfoBanner(level = AlertLevel.INFO) {
                            OnboardingInfoAlertContent(data, viewModel, uiState)
                        }
                    }
                    // The focus requester lets the caller move focus to the title.
                    ScreenTitle(Modifier.padding(top = 16.dp), data.title, titleFocusRequester)
                    BulletList(data.description)
                    // The 32 dp spacer separates the warning banner from the bullet list and is
                    // only added along with the banner.
                    if (uiState.value.showConsentMissingWarning) {
                        Spacer(Modifier.height(32.dp))
                        InfoBanner(level = AlertLevel.WARNING) {
                            OnboardingWarningAlertContent(data, viewModel)
                        }
                    }
                }
            }
        }
        if (!uiState.value.showConsentNeededBottomSheet) {
            // The footer sits outside the scrolling column, so it is not scrolled away, and it is
            // left out while the consent bottom sheet is flagged.
            ButtonFooter(
                onPrimaryClick = { viewModel.onPrimaryButtonClicked() },
                primaryText = data.primaryButtonText,
                secondaryText = data.secondaryButtonText,
                onSecondaryClick = { viewModel.onSecondaryButtonClicked() },
            ) {
                OnboardingFooterContent(data)
            }
        }
    }
