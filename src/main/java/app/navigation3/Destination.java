/*
 * Base of the navigation destinations. Each carries a NavigationEvent type, a route and an
 * optional argument, and Companion holds a shared DestinationCompanion.
 */
package app.navigation3;

public abstract class Destination implements Route {

    public final NavigationEvent type;

    public final String route;

    public final String argument;

    public Destination(NavigationEvent type, String route, String argument) {
        this.type = type;
        this.route = route;
        this.argument = argument;
    }

    // Bit 2 of defaults drops the route.
    public Destination(NavigationEvent type, String route, int defaults) {
        // Example: defaults 4 gives 4 & 2 = 0, so the route is kept and the argument is null.
        this(type, (defaults & 2) != 0 ? null : route, null);
    }

    public static final DestinationCompanion Companion = new DestinationCompanion();
}
