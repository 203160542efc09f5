/*
 * Push-permission event for consent accepted from settings; it holds no data, so equality depends
 * only on the type.
 */
package consent;

public final class AcceptConsentFromSettings extends event.PushPermissionEvent {
    public static final AcceptConsentFromSettings instance = new AcceptConsentFromSettings();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof AcceptConsentFromSettings;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with type-only equality.
        return 1249669398;
    }

    @Override
    public String toString() {
        return "AcceptConsentFromSettings";
    }
}
