// Missing project class, written from its callers: the texts of a feature onboarding (ProductScannerOnboarding builds it; OnboardingScreenKt and OnboardingLambda show title, description with its extra content, and the steps).
package onboarding

import androidx.compose.runtime.Composable

data class OnboardingData(
    val appBarTitle: String,
    val title: String,
    val description: String,
    val onboardingSteps: List<OnboardingStep>,
    val doNotShowAgainText: String,
    val primaryButtonText: String,
    /** Shown under the description (OnboardingDescription's content); nothing by default. */
    val extraDescription: @Composable () -> Unit = {},
)
