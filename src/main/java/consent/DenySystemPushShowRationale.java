package consent;

/**
 * Push-permission event for a refused system push where a rationale should be shown; it is
 * stateless, and equality depends only on the type.
 */
public final class DenySystemPushShowRationale extends event.PushPermissionEvent {
    public static final DenySystemPushShowRationale instance = new DenySystemPushShowRationale();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof DenySystemPushShowRationale;
    }

    @Override
    public int hashCode() {
        // A fixed hash keeps equal instances hashing alike.
        return -658813508;
    }

    @Override
    public String toString() {
        return "DenySystemPushShowRationale";
    }
}
