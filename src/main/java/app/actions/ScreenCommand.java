/*
 * Runs one command on a MakeupViewModel, reached by casting the stored MakeupPresets and chosen by
 * the variant fixed at construction. Variants 0 and 3 call applyPhoto, and variants 1, 2 and 4
 * call applyMakeupLook. Any other value toggles the panel's visibility and sets intensity back to
 * 0.5.
 */
package app.actions;

import app.makeup2.MakeupPresets;
import app.makeup2.MakeupViewModel;
import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function0;

public final class ScreenCommand implements Function0 {
    public final int variant;
    public final MakeupPresets viewModel;

    /**
     * The constructor stores the same fields whatever the variant.
     */
    public ScreenCommand(MakeupPresets viewModel, int variant) {
        switch (variant) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            default:
                this.viewModel = viewModel;
                this.variant = variant;
        }
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                // Each branch casts, so a MakeupPresets that is not a MakeupViewModel throws
                // ClassCastException when invoked.
                MakeupViewModel makeupViewModel = (MakeupViewModel) viewModel;
                makeupViewModel.applyPhoto();
                break;
            }
            case 1: {
                MakeupViewModel makeupViewModel = (MakeupViewModel) viewModel;
                makeupViewModel.applyMakeupLook();
                break;
            }
            case 2: {
                MakeupViewModel makeupViewModel = (MakeupViewModel) viewModel;
                makeupViewModel.applyMakeupLook();
                break;
            }
            case 3: {
                MakeupViewModel makeupViewModel = (MakeupViewModel) viewModel;
                makeupViewModel.applyPhoto();
                break;
            }
            case 4: {
                MakeupViewModel makeupViewModel = (MakeupViewModel) viewModel;
                makeupViewModel.applyMakeupLook();
                break;
            }
            default: {
                // Toggles the panel and resets the intensity to its middle value
                MakeupViewModel makeupViewModel = (MakeupViewModel) viewModel;
                MutableStateFlow isVisible = makeupViewModel.showPanel;
                // Reads the current flag and writes its negation, so true becomes false and false
                // becomes true.
                isVisible.setValue(!(Boolean) isVisible.getValue());
                MutableStateFlow intensity = makeupViewModel.intensity;
                // The intensity is set to 0.5 on every toggle, whether the panel opens or closes.
                intensity.setValue(0.5F);
                break;
            }
        }
        return Unit.INSTANCE;
    }

}
