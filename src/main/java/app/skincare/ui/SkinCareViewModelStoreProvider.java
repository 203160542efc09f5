/*
 * Supplies one of three ViewModel-related objects from a SkinCareActivity, chosen by mode. Mode 0
 * gives the default factory, mode 1 the ViewModelStore, and any other value the default creation
 * extras. Each call reads the activity again, so nothing is cached here.
 */
package app.skincare.ui;

import com.talsarex.skin_care.ui.SkinCareActivity;

import kotlin.jvm.functions.Function0;

public final class SkinCareViewModelStoreProvider implements Function0 {
    public final int mode;
    public final SkinCareActivity activity;

    public SkinCareViewModelStoreProvider(SkinCareActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
