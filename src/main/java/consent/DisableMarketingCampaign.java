package consent;

/**
 * Push-permission event for disabling the marketing campaign; it carries no data, and any two
 * instances compare equal.
 */
public final class DisableMarketingCampaign extends event.PushPermissionEvent {
    public static final DisableMarketingCampaign instance = new DisableMarketingCampaign();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof DisableMarketingCampaign;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with type-only equality.
        return 1221981271;
    }

    @Override
    public String toString() {
        return "DisableMarketingCampaign";
    }
}
