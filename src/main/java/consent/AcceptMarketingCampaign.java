/*
 * Push-permission event for accepting the marketing campaign; it is stateless, and any two
 * instances compare equal.
 */
package consent;

public final class AcceptMarketingCampaign extends event.PushPermissionEvent {
    public static final AcceptMarketingCampaign instance = new AcceptMarketingCampaign();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof AcceptMarketingCampaign;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with type-only equality.
        return -516677883;
    }

    @Override
    public String toString() {
        return "AcceptMarketingCampaign";
    }
}
