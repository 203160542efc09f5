/*
 * Base destination pairing a route string with a ScreenState.
 */
package app.skin.screen;

public abstract class ScreenDestination {
    public final String route;
    public final ScreenState state;

    public ScreenDestination(String route, ScreenState state) {
        this.route = route;
        this.state = state;
    }

    public ScreenDestination(String route) {
        // Mask 31 gives an animated transition with every overlay and frame sending off.
        this(route, new ScreenState(false, 31));
    }
}
