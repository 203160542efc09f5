/*
 * Function0 callback that sets the status bar icon appearance of an activity's window through
 * WindowInsetsControllerCompat. Mode 0 turns light-status-bar appearance (dark icons) on, and any
 * other mode turns it off. invoke returns Unit, so it fits where Kotlin expects a () -> Unit.
 */
package app.accessibility;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StatusBarStyler implements Function0 {
    public final int mode;
    public final Activity activity;
    public final View view;

    public StatusBarStyler(Activity activity, View view, int mode) {

        this.mode = mode;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Mode 0 passes true to the window insets controller, any other mode passes false.
        switch (mode) {
            case 0: {
                Activity activity = this.activity;
                // A null activity or a null window leaves the status bar untouched rather than
                // throwing.
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        // A new controller is built around the stored view on each call, and
                        // nothing is cached between invocations.
                        new WindowInsetsControllerCompat(window, view).setAppearanceLightStatusBars(true);
                    }
                }
                return Unit.INSTANCE;
            }
    
            default: {
                Activity activity = this.activity;
                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        new WindowInsetsControllerCompat(window, view).setAppearanceLightStatusBars(false);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
