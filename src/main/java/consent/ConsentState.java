package consent;

import kotlin.NoWhenBranchMatchedException;

public abstract class ConsentState {
    public static final SkinCareTaskAction Companion = new SkinCareTaskAction();

    /**
     * Checks run in this order, so a subtype matching more than one branch gets the first name. A
     * subclass matching none throws NoWhenBranchMatchedException instead of returning a name.
     */
    public final String stateName() {
        if (this instanceof ConfigurationAction) return "Initial";
        if (this instanceof DispatchConsumer) return "InitialConsentAccepted";
        if (this instanceof ConfigurationCallable) return "ConsentAcceptedFromSettings";
        if (this instanceof InitStepCallable) return "InitialConsentDenied";
        if (this instanceof InitializeCallable) return "ConsentDeniedFromSettings";
        if (this instanceof FramebufferDirtyListener) return "AllSystemsGreen";
        if (this instanceof DispatchAction) return "SystemPushDenied";
        if (this instanceof CallbackDispatchConsumer) return "MarketingCampaignDenied";
        if (this instanceof BooleanAction) return "MarketingCampaignAccepted";
        throw new NoWhenBranchMatchedException();
    }
}
