package app.seldaro.lambda;

import com.talsarex.beauty_mirror.ui.SeldaRoActivity;

import fy.z_2;

import ty.a_2;

import app.makeup2.MakeupViewModel;

/** Parameterless actions on the {@link SeldaRoActivity}, selected by {@code kind}. */
public final class ActivityAction implements a_2 {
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
                ((MakeupViewModel) activity.viewModelDelegate.getValue()).isSaving.l(null, true);
                return z_2.a;
            case 1:
                activity.finish();
                return z_2.a;
            case 2:
                // Clears the current variant by setting it to null.
                activity.variantState.setValue(null);
                return z_2.a;
            // Every kind other than 0, 1 and 2 finishes the activity, the same as kind 1.
            default:
                activity.finish();
                return z_2.a;
        }
    }
}
