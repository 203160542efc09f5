/*
 * Back-navigation destination with route onBack. Defaults 4 keeps the route, because 4 & 2 = 0.
 */
package app.navigation3;

public final class BackDestination extends Destination {

    public static final BackDestination ON_BACK = new BackDestination(NavigationEvent.Back, "onBack", 4);

    public BackDestination(NavigationEvent type, String route, int defaults) {
        super(type, route, defaults);
    }

}
