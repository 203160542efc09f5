/*
 * Shared destination for the loading route, using the default mask-31 state.
 */
package app.skin.screen;

public final class SylaRexLoadingScreen extends ScreenDestination {
    public static final SylaRexLoadingScreen instance = new SylaRexLoadingScreen("skin_analysis_loading_screen");

    public SylaRexLoadingScreen(String route) {
        super(route);
    }
}
