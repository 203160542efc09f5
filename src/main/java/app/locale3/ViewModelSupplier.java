/*
 * Returns one of three view-model pieces from the activity on each invoke, chosen by kind: 0 its
 * default factory, 1 its ViewModelStore, any other value its default creation extras.
 */
package app.locale3;

import com.talsarex.main.setup.newlocale.NewLocaleAvailableActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelSupplier implements Function0 {
    public final int kind;
    public final NewLocaleAvailableActivity activity;

    public ViewModelSupplier(NewLocaleAvailableActivity newLocaleAvailableActivity, int i) {
        this.kind = i;
        this.activity = newLocaleAvailableActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
