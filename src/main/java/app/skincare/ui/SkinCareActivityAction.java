/*
 * Handles a Boolean given to a SkinCareActivity callback, and mode picks the behaviour. Mode 0
 * sends a close event to the view model and finishes the activity when the value is true. Any
 * other mode writes the value into the view model's hasResult state flow.
 */
package app.skincare.ui;

import app.sylarex.SkinCareAction;

import com.talsarex.skin_care.ui.SkinCareActivity;

import app.lang.Unit;

import app.flow.MutableStateFlow;

import app.functions.Function1;

public final class SkinCareActivityAction implements Function1 {
    public final int mode;
    public final SkinCareActivity activity;

    public SkinCareActivityAction(SkinCareActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        SkinCareActivity activity = this.activity;
        Boolean value = (Boolean) p0;
        switch (mode) {
            case 0: {
                SkinCareActivityCompanion companion = SkinCareActivity.Companion;
                activity.getViewModel().sendCloseEvent(SkinCareAction.CLOSE);
                // Unboxing throws on a null value, but only after the close event has already been
                // sent.
                if (value) {
                    activity.finish();
                }
                return unit;
            }
            default: {
                // getClass throws a NullPointerException on a null value before the state flow is
                // touched.
                value.getClass();
                SkinCareActivityCompanion companion = SkinCareActivity.Companion;
                MutableStateFlow hasResult = activity.getViewModel().hasResult;
                hasResult.getClass();
                hasResult.updateState(null, value);
                return unit;
            }
        }
    }
}
