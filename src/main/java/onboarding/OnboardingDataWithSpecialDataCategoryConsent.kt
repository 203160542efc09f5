// Missing project class, written from its callers: the texts of a feature onboarding that needs the special-category (AI) consent. OnboardingContentLambda builds it for the beauty mirror; OnboardingScreens and FeedbackContent's onboardingScreenContent show it.
package onboarding

data class OnboardingDataWithSpecialDataCategoryConsent(
    val appBarTitle: String,
    /** Read out for the start button while the consent is missing. */
    val continueButtonDisabledHint: String,
    val title: String,
    /** The steps, shown as a list under the title. */
    val description: List<String>,
    val primaryButtonText: String,
    val warningConsentMissingText: String,
    val infoConsentRequiredText: String,
    val goToPrivacySettingsLinkText: String,
    val bottomSheetTitle: String,
    val bottomSheetDescription: String,
    /** The consent category the feature needs. */
    val consentNotice: String,
    /** Opens the privacy settings, where the consent is given. */
    val secondaryButtonText: String,
)
