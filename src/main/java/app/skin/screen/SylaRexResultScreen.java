/*
 * Shared result-route destination. Its explicit mask-31 state matches the base default: animated,
 * no overlays, no frames.
 */
package app.skin.screen;

public final class SylaRexResultScreen extends ScreenDestination {
    public static final SylaRexResultScreen instance = new SylaRexResultScreen("skin_analysis_result_screen", new ScreenState(false, 31));

    public SylaRexResultScreen(String route, ScreenState screenState) {
        super(route, screenState);
    }
}
