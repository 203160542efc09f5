package app.navigation3;

import xy.a_2;
import xy.d_2;

public final class RandomKeyDestination extends Destination {

    public RandomKeyDestination(NavigationEvent type, String route, int defaults) {
        super(type, route, defaults);
    }

    // Never equal to another instance, so each one counts as a new event.
    @Override
    public final boolean equals(Object other) {
        return false;
    }

    /**
     * The hash comes from a new nextInt() call on each invocation, not from the fields.
     */
    @Override
    public final int hashCode() {
        a_2 random = d_2.a;
        return d_2.a.d().nextInt();
    }
}
