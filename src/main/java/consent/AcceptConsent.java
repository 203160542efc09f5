/*
 * Push-permission event for accepting consent, carrying no data; every instance equals every
 * other, and a shared instance is provided.
 */
package consent;

public final class AcceptConsent extends event.PushPermissionEvent {
    public static final AcceptConsent instance = new AcceptConsent();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof AcceptConsent;
    }

    @Override
    public int hashCode() {
        // A fixed hash keeps equal instances hashing alike.
        return 50902153;
    }

    @Override
    public String toString() {
        return "AcceptConsent";
    }
}
