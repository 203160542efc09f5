/*
 * Gives each push-permission state subtype a fixed label string, checked by type in a set order.
 * The labels differ from the class names; for example, PushEnabledState reports "AllSystemsGreen".
 * Renaming a class therefore leaves its label unchanged.
 */
package consent;

import kotlin.NoWhenBranchMatchedException;

public abstract class ConsentState {
    public static final Object Companion = new Object();

    /**
     * Returns the label for the first listed type this object is an instance of.
     */
    public final String stateName() {
        if (this instanceof pushpermissionstate.InitialState) return "Initial";
        if (this instanceof pushpermissionstate.ConsentAcceptedState) return "InitialConsentAccepted";
        if (this instanceof pushpermissionstate.ConsentAcceptedFromSettingsState) return "ConsentAcceptedFromSettings";
        if (this instanceof pushpermissionstate.ConsentDeniedState) return "InitialConsentDenied";
        if (this instanceof pushpermissionstate.ConsentDeniedFromSettingsState) return "ConsentDeniedFromSettings";
        if (this instanceof pushpermissionstate.PushEnabledState) return "AllSystemsGreen";
        if (this instanceof pushpermissionstate.PushDisabledState) return "SystemPushDenied";
        if (this instanceof pushpermissionstate.MarketingDeniedState) return "MarketingCampaignDenied";
        if (this instanceof pushpermissionstate.MarketingAcceptedState) return "MarketingCampaignAccepted";
        // Any subtype not listed above, including newly added ones, makes this throw rather than
        // return a default label.
        throw new NoWhenBranchMatchedException();
    }
}
