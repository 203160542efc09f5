package app.navigation3;

import kotlin.random.Random;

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
        Random random = Random.Default;
        return random.nextInt();
    }
}
