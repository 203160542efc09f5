package consent;

/**
 * Push-permission event for requesting the marketing campaign; it carries no data, so all
 * instances are equal to one another.
 */
public final class RequestMarketingCampaign extends event.PushPermissionEvent {
    public static final RequestMarketingCampaign instance = new RequestMarketingCampaign();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof RequestMarketingCampaign;
    }

    @Override
    public int hashCode() {
        // A fixed hash matches that type-only equality.
        return -1306032240;
    }

    @Override
    public String toString() {
        return "RequestMarketingCampaign";
    }
}
