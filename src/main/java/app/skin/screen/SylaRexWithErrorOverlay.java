/*
 * Shared destination built with mask 23 and true: the error overlay is on and the transition
 * animates, while the face overlay and frames are off.
 */
package app.skin.screen;

public final class SylaRexWithErrorOverlay extends ScreenDestination {
    public static final SylaRexWithErrorOverlay instance = new SylaRexWithErrorOverlay("skin_analysis_with_error_overlay", new ScreenState(true, 23));

    public SylaRexWithErrorOverlay(String route, ScreenState screenState) {
        super(route, screenState);
    }
}
