/*
 * Maps an integer kind to one of three activity actions behind Kotlin's Function0, and returns
 * Unit each time. Kind 0 marks the view model as saving, kind 2 clears the variant state, and kind
 * 1 and every other value finish the activity.
 */
package app.seldaro.lambda;

import com.talsarex.beauty_mirror.ui.SeldaRoActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.makeup2.MakeupViewModel;

/** Parameterless actions on the {@link SeldaRoActivity}, selected by {@code kind}. */
public final class ActivityAction implements Function0 {
    /** Selects which action {@link #invoke()} runs. */
    public final int kind;
    public final SeldaRoActivity activity;

    public ActivityAction(SeldaRoActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ((MakeupViewModel) activity.getViewModelDelegate().getValue()).get_isSaving().setValue(true);
                return Unit.INSTANCE;
            case 1:
                activity.finish();
                return Unit.INSTANCE;
            case 2:
                activity.getVariantState().setValue(null);
                return Unit.INSTANCE;
            default:
                activity.finish();
                return Unit.INSTANCE;
        }
    }
}
