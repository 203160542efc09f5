// Missing project class, written from its callers: one step of a feature onboarding (ProductScannerOnboarding builds them; OnboardingScreenKt's OnboardingStepsSection lists them as icon and text).
package onboarding

data class OnboardingStep(
    val drawableId: Int,
    val title: String,
)
