// Missing project class, written from its caller: what OnboardingScreen shows, from top to bottom.
package onboarding

data class OnboardingConfig(
    val headerImageRes: Int,
    val title: String,
    val bulletPoints: List<String>,
    val doNotShowAgainText: String,
    val buttonLabel: String,
)
