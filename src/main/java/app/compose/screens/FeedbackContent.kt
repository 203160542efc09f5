package app.compose.screens

import app.accessibility.AdaptiveContentConfig
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import buttons.ButtonFooter
import com.talsarex.feedback.navigation.FeedbackDestinations
import com.talsarex.main.R
import dependencies.FeedbackDependencies
import feedback.FeedbackViewModel
import feedback.feedbackGraph
import navcontrol.AppNavController
import navigation.AppBackHandler
import navigation.AppNavHost
import onboarding.AlertLevel
import onboarding.OnBoardingUiState
import onboarding.OnboardingAlert
import onboarding.OnboardingDataWithSpecialDataCategoryConsent
import onboarding.OnboardingDescription
import onboarding.OnboardingFooterContent
import onboarding.OnboardingImage
import onboarding.OnboardingInfoAlertContent
import onboarding.OnboardingTitle
import onboarding.OnboardingViewModel
import onboarding.OnboardingWarningAlertContent
import theme.AppColors

/**
 * Content of the feedback modal bottom sheet: handles back presses and hosts
 * the feedback navigation graph, starting at the onboarding destination.
 */
internal fun feedbackSheetContent(
    viewModel: FeedbackViewModel,
    onDismiss: () -> Unit,
    sheetState: MutableState<Any?>,
    navController: AppNavController,
    dependencies: FeedbackDependencies,
): @Composable ColumnScope.() -> Unit =
    {
        AppBackHandler(true) { viewModel.onBackPressed(sheetState, onDismiss) }
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(AppColors.SheetBackground, RectangleShape)
                    .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 20.dp)
                    .testTag("feedback_modal_sheet"),
        ) {
            // The graph starts at the onboarding destination. Every destination in it gets the
            // same controller, sheet state and dismiss callback, so any step can navigate or close
            // the sheet.
            AppNavHost(navController, FeedbackDestinations.Onboarding, Modifier, null, null, null, null, null, null) {
                feedbackGraph(dependencies, navController, onDismiss, sheetState, viewModel)
            }
        }
    }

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
            // The content takes adaptiveConfig.contentFraction of the width and is centred. As a
            // traversal group, accessibility services read it as one unit. The scroll keeps long
            // text reachable on small screens.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth(adaptiveConfig.contentFraction)
                        .align(Alignment.Center)
                        .semantics { isTraversalGroup = true }
                        .verticalScroll(rememberScrollState()),
            ) {
                OnboardingImage(R.drawable.onboarding_image_bm)
                Column(modifier = Modifier.padding(16.dp)) {
                    // The info alert sits above the title and is only composed while the UI state
                    // asks for it.
                    if (uiState.value.showInfoAlert) {
                        OnboardingAlert(level = AlertLevel.INFO) {
                            OnboardingInfoAlertContent(data, viewModel, uiState)
                        }
                    }
                    // The focus requester is attached to the title, so focus can be moved to it
                    // from outside this content.
                    OnboardingTitle(Modifier.padding(top = 16.dp), data.title, titleFocusRequester)
                    OnboardingDescription(data.description)
                    if (uiState.value.showWarningAlert) {
                        // The gap is only added together with the warning alert, so no empty space
                        // remains when the alert is hidden.
                        Spacer(Modifier.height(32.dp))
                        OnboardingAlert(level = AlertLevel.WARNING) {
                            OnboardingWarningAlertContent(data, viewModel)
                        }
                    }
                }
            }
        }
        if (uiState.value.showButtons) {
            // The footer sits outside the scrolling column, so the buttons do not scroll away with
            // the content.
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
