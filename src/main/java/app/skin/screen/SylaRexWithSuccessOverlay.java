/*
 * Shared destination built from explicit flags where only the skin-analysed overlay is on. Unlike
 * any mask-built state, animation is also off.
 */
package app.skin.screen;

public final class SylaRexWithSuccessOverlay extends ScreenDestination {
    public static final SylaRexWithSuccessOverlay instance = new SylaRexWithSuccessOverlay("skin_analysis_with_success_overlay", new ScreenState(false, false, true, false, false));

    public SylaRexWithSuccessOverlay(String route, ScreenState screenState) {
        super(route, screenState);
    }
}
