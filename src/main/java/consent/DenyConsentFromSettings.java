package consent;

/**
 * Push-permission event for consent denied from settings; it has no fields, and equality depends
 * only on the type.
 */
public final class DenyConsentFromSettings extends event.PushPermissionEvent {
    public static final DenyConsentFromSettings instance = new DenyConsentFromSettings();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof DenyConsentFromSettings;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with type-only equality.
        return 1768225618;
    }

    @Override
    public String toString() {
        return "DenyConsentFromSettings";
    }
}
