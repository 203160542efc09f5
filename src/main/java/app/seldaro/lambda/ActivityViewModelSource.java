package app.seldaro.lambda;

import com.talsarex.beauty_mirror.ui.SeldaRoActivity;

import kotlin.jvm.functions.Function0;

/** Supplies the activity's default view-model factory, view-model store or creation extras. */
public final class ActivityViewModelSource implements Function0 {
    /** Selects which of the three values {@link #invoke()} returns. */
    public final int kind;
    public final SeldaRoActivity activity;

    public ActivityViewModelSource(SeldaRoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns the factory and kind 1 the store. Any other value returns the creation
        // extras, so no kind is rejected.
        switch (kind) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }

}
