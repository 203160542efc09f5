package app.main;

import com.talsarex.main.ui.MainActivity;

import kotlin.jvm.functions.Function0;

// MainActivityViewModelSource: supplies the ViewModel provider factory, store
// or creation extras of the given MainActivity, depending on the case index.
public final class MainActivityViewModelSource implements Function0 {
    public final MainActivity activity;
    public final int caseIndex;

    public MainActivityViewModelSource(MainActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        // Case 0 gives the factory, 1 the store, and any other index the creation extras; each is
        // read on invoke, not at construction.
        switch (caseIndex) {
            case 0: {
                return activity.getDefaultViewModelProviderFactory();
            }
            case 1: {
                return activity.getViewModelStore();
            }
            default: {
                return activity.getDefaultViewModelCreationExtras();
            }
        }
    }
}
