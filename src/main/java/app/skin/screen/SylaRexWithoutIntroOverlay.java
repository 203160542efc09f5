/*
 * Shared destination with mask 1, which disables nothing: animated, face overlay shown, frames
 * sent, with the error and skin-analysed overlays off.
 */
package app.skin.screen;

public final class SylaRexWithoutIntroOverlay extends ScreenDestination {
    public static final SylaRexWithoutIntroOverlay instance = new SylaRexWithoutIntroOverlay("skin_analysis_without_intro_overlay", new ScreenState(false, 1));

    public SylaRexWithoutIntroOverlay(String route, ScreenState screenState) {
        super(route, screenState);
    }
}
