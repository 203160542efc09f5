package consent;

/**
 * Push-permission event for denying the marketing campaign; it is stateless, and every instance
 * equals every other.
 */
public final class DenyMarketingCampaign extends event.PushPermissionEvent {
    public static final DenyMarketingCampaign instance = new DenyMarketingCampaign();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof DenyMarketingCampaign;
    }

    @Override
    public int hashCode() {
        // A fixed hash matches that equality.
        return -1208874943;
    }

    @Override
    public String toString() {
        return "DenyMarketingCampaign";
    }
}
