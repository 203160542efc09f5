package consent;

/**
 * Push-permission event for refusing system push; it holds no data, so all instances compare
 * equal.
 */
public final class DenySystemPush extends event.PushPermissionEvent {
    public static final DenySystemPush instance = new DenySystemPush();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof DenySystemPush;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with that equality.
        return -2094028450;
    }

    @Override
    public String toString() {
        return "DenySystemPush";
    }
}
