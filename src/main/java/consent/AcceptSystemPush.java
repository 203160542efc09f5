/*
 * Push-permission event for allowing system push; it has no fields, and all instances are equal to
 * one another.
 */
package consent;

public final class AcceptSystemPush extends event.PushPermissionEvent {
    public static final AcceptSystemPush instance = new AcceptSystemPush();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof AcceptSystemPush;
    }

    @Override
    public int hashCode() {
        // A fixed hash matches that equality.
        return 1568401178;
    }

    @Override
    public String toString() {
        return "AcceptSystemPush";
    }
}
