/*
 * A no-argument function that reads from an InStoreDetectionDevActivity, with kind fixed at
 * construction. Kind 0 returns the default view-model factory, kind 1 returns the view-model
 * store, and any other kind returns the default creation extras.
 */
package app.inbox.ui2;

import com.talsarex.main.ui.settings.debug.InStoreDetectionDevActivity;
import kotlin.jvm.functions.Function0;

public final class ActivityViewModelFactory implements Function0 {

    public final int kind;
    public final InStoreDetectionDevActivity activity;

    public ActivityViewModelFactory(InStoreDetectionDevActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                return activity.getDefaultViewModelProviderFactory();
            }
            case 1 -> {
                return activity.getViewModelStore();
            }
            // Any kind other than 0 or 1, such as 2 or -1, ends up here.
            default ->
            {
                return activity.getDefaultViewModelCreationExtras();
            }
        }
    }
}
