package consent;

/**
 * Push-permission event for disabling the marketing campaign from settings; it has no fields, so
 * every instance equals every other.
 */
public final class DisableMarketingCampaignFromSettings extends event.PushPermissionEvent {
    public static final DisableMarketingCampaignFromSettings instance = new DisableMarketingCampaignFromSettings();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof DisableMarketingCampaignFromSettings;
    }

    @Override
    public int hashCode() {
        // A fixed hash keeps equality and hashing consistent for these data-free instances.
        return 1892838372;
    }

    @Override
    public String toString() {
        return "DisableMarketingCampaignFromSettings";
    }
}
