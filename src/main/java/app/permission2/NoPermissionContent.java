package app.permission2;

import actions.ActivityAction;
import actions.DispatchAction;
import app.coroutine.FunctionReferenceInvoker;

import android.os.Build;

import androidx.compose.runtime.l_2;
import androidx.compose.runtime.s_2;

import com.talsarex.permission.ui.NoPermissionActivity;

import fy.z_2;

import app.permission.PermissionConstant;

import permissiondata.PermissionDetails;
import permissions.PermissionStrings;

/**
 * kind 0 wraps kind 1. It creates a new instance with kind 1 from the same fields and hands it to
 * c2.s1_2.b. Any kind other than 0 draws the settings screen.
 */
public final class NoPermissionContent implements ty.e_2 {
    public final int kind;
    public final PermissionStrings strings;
    public final NoPermissionActivity activity;
    public final PermissionDetails details;
    public final PermissionConstant permission;
    public final f.c_2 launcher;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                s_2 composer = (s_2) obj;
                int changed = (Integer) obj2;
                NoPermissionActivityCompanion companion = NoPermissionActivity.Companion;
                // The content runs unless changed & 3 equals 2; in that case only composer.R() is
                // called.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    c2.s1_2.b(null, null, null, n2.d_2.e(999208711, new NoPermissionContent(this.strings, this.activity, this.details, this.permission, this.launcher, 1), composer), composer, 3072, 7);
                } else {
                    composer.R();
                }
                return z_2.a;
            }
            default: {
                s_2 composer2 = (s_2) obj;
                int changed2 = (Integer) obj2;
                NoPermissionActivityCompanion companion2 = NoPermissionActivity.Companion;
                if (composer2.O(changed2 & 1, (changed2 & 3) != 2)) {
                    // Only API level 33 and above show SettingsScreen. Below that, nothing is
                    // drawn. Both branches call X with their own key and share the single q(false)
                    // after them, so that pairing must stay intact when either branch is edited.
                    if (Build.VERSION.SDK_INT >= 33) {
                        composer2.X(-991521864);
                        PermissionStrings permissionStrings = this.strings;
                        String title = permissionStrings.title;
                        String description = permissionStrings.description;
                        NoPermissionActivity noPermissionActivity = this.activity;
                        // Each callback is rebuilt only when the objects it captures report
                        // changed through h. finish and the activity action depend on the
                        // activity; the launch action depends on both launcher and activity.
                        boolean activityChanged = composer2.h(noPermissionActivity);
                        Object finishValue = composer2.L();
                        if (activityChanged || finishValue == l_2.a) {
                            // Wraps the activity's finish() as a function reference. It reaches
                            // SettingsScreen as finishCallback.
                            FunctionReferenceInvoker finishReference = new FunctionReferenceInvoker(0, noPermissionActivity, NoPermissionActivity.class, "finish", "finish()V", 0, 0, 6);
                            composer2.i0(finishReference);
                            finishValue = finishReference;
                        }
                        az.e_2 finishFunction = (az.e_2) finishValue;
                        boolean activityChanged2 = composer2.h(noPermissionActivity);
                        Object activityValue = composer2.L();
                        if (activityChanged2 || activityValue == l_2.a) {
                            activityValue = new ActivityAction(noPermissionActivity, 16);
                            composer2.i0(activityValue);
                        }
                        ty.a_2 activityCallback = (ty.a_2) activityValue;
                        f.c_2 resultLauncher = this.launcher;
                        boolean launcherChanged = composer2.h(resultLauncher) | composer2.h(noPermissionActivity);
                        Object launchValue = composer2.L();
                        if (launcherChanged || launchValue == l_2.a) {
                            launchValue = new DispatchAction(resultLauncher, 14, noPermissionActivity);
                            composer2.i0(launchValue);
                        }
                        ty.a_2 launchCallback = (ty.a_2) launchValue;
                        ty.a_2 finishCallback = (ty.a_2) finishFunction;
                        // The three callbacks are positional: activityCallback, then
                        // launchCallback, then finishCallback. Reordering them wires the wrong
                        // action to each slot.
                        PermissionScreens.SettingsScreen(this.details, this.permission, title, description, activityCallback, launchCallback, finishCallback, null, composer2, 0);
                    } else {
                        composer2.X(-995056453);
                    }
                    composer2.q(false);
                } else {
                    composer2.R();
                }
                return z_2.a;
            }
        }
    }

    public NoPermissionContent(PermissionStrings strings, NoPermissionActivity activity, PermissionDetails details, PermissionConstant permission, f.c_2 launcher, int kind) {
        this.kind = kind;
        this.strings = strings;
        this.activity = activity;
        this.details = details;
        this.permission = permission;
        this.launcher = launcher;
    }
}
