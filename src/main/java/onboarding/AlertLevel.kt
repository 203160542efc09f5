// Missing project class, written from its callers: the info banner (OnboardingScreenKt.InfoBanner) picks its colour and icon by it; ErrorComponents and FeedbackContent pass INFO or WARNING.
package onboarding

enum class AlertLevel {
    INFO,
    WARNING,
}
