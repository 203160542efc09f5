/*
 * Shared destination for the initial camera-permission route, with the default mask-31 state from
 * the one-argument base constructor.
 */
package app.skin.screen;

public final class SylaRexRequestInitialCameraPermissionScreen extends ScreenDestination {
    public static final SylaRexRequestInitialCameraPermissionScreen instance = new SylaRexRequestInitialCameraPermissionScreen("skin_analysis_request_initial_camera_permission_screen");

    public SylaRexRequestInitialCameraPermissionScreen(String route) {
        super(route);
    }
}
