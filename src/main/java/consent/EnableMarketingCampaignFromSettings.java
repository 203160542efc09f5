package consent;

/**
 * Push-permission event for enabling the marketing campaign from settings; it is stateless, and
 * equality depends only on the type.
 */
public final class EnableMarketingCampaignFromSettings extends event.PushPermissionEvent {
    public static final EnableMarketingCampaignFromSettings instance = new EnableMarketingCampaignFromSettings();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof EnableMarketingCampaignFromSettings;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps equality and hashing consistent for these data-free instances.
        return 1376716535;
    }

    @Override
    public String toString() {
        return "EnableMarketingCampaignFromSettings";
    }
}
