/*
 * Immutable snapshot of the onboarding screen's five flags: the consent info banner, the
 * missing-consent warning, the consent-needed bottom sheet, whether Continue is enabled, and
 * whether the privacy-settings deeplink is hidden. Equality compares all five flags, and
 * withoutConsentNeededBottomSheet derives a copy that clears one of them.
 */
package onboarding;

import text.TextBuilder;

import app.compose.ComposeNodes;

public final class OnBoardingUiState {
    public final boolean continueButtonIsEnabled;
    public final boolean hidePrivacySettingsDeeplink;
    public final boolean showConsentInfoBanner;
    public final boolean showConsentMissingWarning;
    public final boolean showConsentNeededBottomSheet;

    /**
     * Arguments follow the order banner, warning, sheet, continue, hide; swapping two booleans
     * still compiles, so callers must keep this order.
     */
    public OnBoardingUiState(boolean z, boolean z2, boolean z3, boolean z4, boolean z5) {
        this.showConsentInfoBanner = z;
        this.showConsentMissingWarning = z2;
        this.showConsentNeededBottomSheet = z3;
        this.continueButtonIsEnabled = z4;
        this.hidePrivacySettingsDeeplink = z5;
    }

    public static OnBoardingUiState withoutConsentNeededBottomSheet(OnBoardingUiState onBoardingUiState) {
        // Every flag is copied except showConsentNeededBottomSheet, which is set to false; the
        // argument is not changed. On a state whose sheet flag is already false, this returns an
        // equal copy.
        return new OnBoardingUiState(onBoardingUiState.showConsentInfoBanner, onBoardingUiState.showConsentMissingWarning, false, onBoardingUiState.continueButtonIsEnabled, onBoardingUiState.hidePrivacySettingsDeeplink);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnBoardingUiState)) {
            return false;
        }
        OnBoardingUiState onBoardingUiState = (OnBoardingUiState) obj;
        return this.showConsentInfoBanner == onBoardingUiState.showConsentInfoBanner && this.showConsentMissingWarning == onBoardingUiState.showConsentMissingWarning && this.showConsentNeededBottomSheet == onBoardingUiState.showConsentNeededBottomSheet && this.continueButtonIsEnabled == onBoardingUiState.continueButtonIsEnabled && this.hidePrivacySettingsDeeplink == onBoardingUiState.hidePrivacySettingsDeeplink;
    }

    public final int hashCode() {
        // All five flags feed the hash, matching equals. The first four are chained with
        // multiplier 31 through ComposeNodes.hashCombine, and the deeplink flag's Boolean hash is
        // added at the end.
        return Boolean.hashCode(this.hidePrivacySettingsDeeplink) + ComposeNodes.hashCombine(ComposeNodes.hashCombine(ComposeNodes.hashCombine(Boolean.hashCode(this.showConsentInfoBanner) * 31, 31, this.showConsentMissingWarning), 31, this.showConsentNeededBottomSheet), 31, this.continueButtonIsEnabled);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("OnBoardingUiState(showConsentInfoBanner=");
        sb.append(this.showConsentInfoBanner);
        sb.append(", showConsentMissingWarning=");
        sb.append(this.showConsentMissingWarning);
        sb.append(", showConsentNeededBottomSheet=");
        sb.append(this.showConsentNeededBottomSheet);
        sb.append(", continueButtonIsEnabled=");
        sb.append(this.continueButtonIsEnabled);
        sb.append(", hidePrivacySettingsDeeplink=");
        // Produces text of the form OnBoardingUiState(showConsentInfoBanner=..., ...,
        // hidePrivacySettingsDeeplink=...), with the last flag and the closing parenthesis written
        // by TextBuilder.appendFlagAndToString.
        return TextBuilder.appendFlagAndToString(sb, this.hidePrivacySettingsDeeplink, ')');
    }
}
