package consent;

/**
 * Push-permission event for denying consent; it carries no data, so any two instances compare
 * equal.
 */
public final class DenyConsent extends event.PushPermissionEvent {
    public static final DenyConsent instance = new DenyConsent();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof DenyConsent;
    }

    @Override
    public int hashCode() {
        // A fixed hash matches that equality.
        return -861816635;
    }

    @Override
    public String toString() {
        return "DenyConsent";
    }
}
