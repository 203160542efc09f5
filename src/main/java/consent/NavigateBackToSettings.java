package consent;

/**
 * Permission action, not an event, for returning to settings; it holds no data, and any two
 * instances compare equal.
 */
public final class NavigateBackToSettings extends pushpermissionstate.PermissionAction {
    public static final NavigateBackToSettings instance = new NavigateBackToSettings();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof NavigateBackToSettings;
    }

    @Override
    public int hashCode() {
        // Constant hash, consistent with type-only equality.
        return 1635435720;
    }

    @Override
    public String toString() {
        return "NavigateBackToSettings";
    }
}
