/*
 * Builds the toolbar for the beauty mirror screen and hands it to the view model. Each branch
 * makes a ConfirmAction from the stored navigation controller and dismiss callback. It wraps that
 * action in a TransparentAppBarConfig with the stored start time, a fixed color and string keys,
 * then puts the config with the title and subtitle into a ToolbarUiState passed to
 * MakeupViewModel.setToolbarState. The variant picks the traversal order and whether a back-button
 * key is set. ConfirmAction behaves the same for every variant, so the close action is the same
 * dismiss call in all layouts.
 */
package app.actions;

import androidx.navigation.NavHostController;
import app.makeup2.MakeupPresetDefaults;
import app.makeup2.MakeupPresets;
import app.makeup2.MakeupViewModel;
import app.makeup2.ToolbarUiState;
import app.navigation4.ToolbarTraversalOrder;
import app.navigation4.TransparentAppBarConfig;
import app.theme2.ColorPalette;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets the toolbar of the beauty mirror screen; the variant picks the toolbar layout.
 */
public final class MirrorScreenAction implements Function0 {
    public final int variant;
    public final MakeupPresets navigator;
    public final String title;
    public final String subtitle;
    public final long startTime;
    public final NavHostController screenModel;
    public final Function0 onDismiss;

    /**
     * All branches store the same fields, so the variant only matters in invoke.
     */
    public MirrorScreenAction(MakeupPresets navigator, String title, String subtitle, long startTime, NavHostController screenModel, Function0 onDismiss, int variant) {
        switch (variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                this.variant = variant;
                this.navigator = navigator;
                this.title = title;
                this.subtitle = subtitle;
                this.startTime = startTime;
                this.screenModel = screenModel;
                this.onDismiss = onDismiss;
        }
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // Only variant 0 uses RENDERING_ACCENT; every other variant uses RENDERING_BASE.
                ToolbarTraversalOrder traversalOrder = MakeupPresetDefaults.RENDERING_ACCENT;
                long color = ColorPalette.Color16;
                NavHostController screenModel = this.screenModel;
                Function0 dismiss = this.onDismiss;
                // The branches use ConfirmAction variants 3, 1, 0 and 2, which differ only in
                // number; each one runs the same dismiss call.
                ConfirmAction confirmAction = new ConfirmAction(screenModel, dismiss, 3);
                long duration = this.startTime;
                // The stored startTime is passed as the first argument. Variants 0 and 1 pass null
                // for the back-button key, false in the tenth position and 94438 as the last
                // argument.
                TransparentAppBarConfig appBarConfig = new TransparentAppBarConfig(duration, 0L, "beauty_mirror_screen_title", "beauty_mirror_screen_close_icon", null, null, 0.0F, true, color, false, confirmAction, null, traversalOrder, false, 94438);
                ToolbarUiState toolbarState = new ToolbarUiState(false, this.title, this.subtitle, appBarConfig, null, 17);
                ((MakeupViewModel) this.navigator).setToolbarState(toolbarState);
                break;
            }
            case 1: {
                ToolbarTraversalOrder traversalOrder = MakeupPresetDefaults.RENDERING_BASE;
                long color = ColorPalette.Color16;
                NavHostController screenModel = this.screenModel;
                Function0 dismiss = this.onDismiss;
                ConfirmAction confirmAction = new ConfirmAction(screenModel, dismiss, 1);
                long duration = this.startTime;
                TransparentAppBarConfig appBarConfig = new TransparentAppBarConfig(duration, 0L, "beauty_mirror_screen_title", "beauty_mirror_screen_close_icon", null, null, 0.0F, true, color, false, confirmAction, null, traversalOrder, false, 94438);
                ToolbarUiState toolbarState = new ToolbarUiState(false, this.title, this.subtitle, appBarConfig, null, 17);
                ((MakeupViewModel) this.navigator).setToolbarState(toolbarState);
                break;
            }
            case 2: {
                ToolbarTraversalOrder traversalOrder = MakeupPresetDefaults.RENDERING_BASE;
                long color = ColorPalette.Color16;
                NavHostController screenModel = this.screenModel;
                Function0 dismiss = this.onDismiss;
                ConfirmAction confirmAction = new ConfirmAction(screenModel, dismiss, 0);
                long duration = this.startTime;
                // Differs from variants 0 and 1 in the back-button key, true in the tenth position
                // and 94406 as the last argument.
                TransparentAppBarConfig appBarConfig = new TransparentAppBarConfig(duration, 0L, "beauty_mirror_screen_title", "beauty_mirror_screen_close_icon", "beauty_mirror_screen_back_button", null, 0.0F, true, color, true, confirmAction, null, traversalOrder, false, 94406);
                ToolbarUiState toolbarState = new ToolbarUiState(false, this.title, this.subtitle, appBarConfig, null, 17);
                ((MakeupViewModel) this.navigator).setToolbarState(toolbarState);
                break;
            }
            // Covers variant 3 and any other value; it matches variant 2 except for the
            // ConfirmAction variant.
            default: {
                ToolbarTraversalOrder traversalOrder = MakeupPresetDefaults.RENDERING_BASE;
                long color = ColorPalette.Color16;
                NavHostController screenModel = this.screenModel;
                Function0 dismiss = this.onDismiss;
                ConfirmAction confirmAction = new ConfirmAction(screenModel, dismiss, 2);
                long duration = this.startTime;
                TransparentAppBarConfig appBarConfig = new TransparentAppBarConfig(duration, 0L, "beauty_mirror_screen_title", "beauty_mirror_screen_close_icon", "beauty_mirror_screen_back_button", null, 0.0F, true, color, true, confirmAction, null, traversalOrder, false, 94406);
                ToolbarUiState toolbarState = new ToolbarUiState(false, this.title, this.subtitle, appBarConfig, null, 17);
                ((MakeupViewModel) this.navigator).setToolbarState(toolbarState);
            }

        }
        return Unit.INSTANCE;
    }

}
