package app.permission2;

import actions.ActivityAction;
import actions.DispatchAction;
import app.coroutine.FunctionReferenceInvoker;

import android.os.Build;

import androidx.compose.runtime.Composer;

import com.talsarex.permission.ui.NoPermissionActivity;

import kotlin.Unit;

import app.permission.PermissionConstant;

import permissiondata.PermissionDetails;
import permissions.PermissionStrings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 wraps kind 1. It creates a new instance with kind 1 from the same fields and hands it to
 * c2.s1_2.b. Any kind other than 0 draws the settings screen.
 */
public final class NoPermissionContent implements Function2 {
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
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                NoPermissionActivityCompanion companion = NoPermissionActivity.Companion;
                // The content runs unless changed & 3 equals 2; in that case only composer.skipToGroupEnd() is
                // called.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    c2.s1_2.b(null, null, null, n2.d_2.e(999208711, new NoPermissionContent(this.strings, this.activity, this.details, this.permission, this.launcher, 1), composer), composer, 3072, 7);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                NoPermissionActivityCompanion companion2 = NoPermissionActivity.Companion;
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    // Only API level 33 and above show SettingsScreen. Below that, nothing is
                    // drawn. Both branches call X with their own key and share the single q(false)
                    // after them, so that pairing must stay intact when either branch is edited.
                    if (Build.VERSION.SDK_INT >= 33) {
                        composer2.startReplaceGroup(-991521864);
                        PermissionStrings permissionStrings = this.strings;
                        String title = permissionStrings.title;
                        String description = permissionStrings.description;
                        NoPermissionActivity noPermissionActivity = this.activity;
                        // Each callback is rebuilt only when the objects it captures report
                        // changed through h. finish and the activity action depend on the
                        // activity; the launch action depends on both launcher and activity.
                        boolean activityChanged = composer2.changedInstance(noPermissionActivity);
                        Object finishValue = composer2.rememberedValue();
                        if (activityChanged || finishValue == Composer.Companion.getEmpty()) {
                            // Wraps the activity's finish() as a function reference. It reaches
                            // SettingsScreen as finishCallback.
                            FunctionReferenceInvoker finishReference = new FunctionReferenceInvoker(0, noPermissionActivity, NoPermissionActivity.class, "finish", "finish()V", 0, 0, 6);
                            composer2.updateRememberedValue(finishReference);
                            finishValue = finishReference;
                        }
                        az.e_2 finishFunction = (az.e_2) finishValue;
                        boolean activityChanged2 = composer2.changedInstance(noPermissionActivity);
                        Object activityValue = composer2.rememberedValue();
                        if (activityChanged2 || activityValue == Composer.Companion.getEmpty()) {
                            activityValue = new ActivityAction(noPermissionActivity, 16);
                            composer2.updateRememberedValue(activityValue);
                        }
                        Function0 activityCallback = (Function0) activityValue;
                        f.c_2 resultLauncher = this.launcher;
                        boolean launcherChanged = composer2.changedInstance(resultLauncher) | composer2.changedInstance(noPermissionActivity);
                        Object launchValue = composer2.rememberedValue();
                        if (launcherChanged || launchValue == Composer.Companion.getEmpty()) {
                            launchValue = new DispatchAction(resultLauncher, 14, noPermissionActivity);
                            composer2.updateRememberedValue(launchValue);
                        }
                        Function0 launchCallback = (Function0) launchValue;
                        Function0 finishCallback = (Function0) finishFunction;
                        // The three callbacks are positional: activityCallback, then
                        // launchCallback, then finishCallback. Reordering them wires the wrong
                        // action to each slot.
                        PermissionScreens.SettingsScreen(this.details, this.permission, title, description, activityCallback, launchCallback, finishCallback, null, composer2, 0);
                    } else {
                        composer2.startReplaceGroup(-995056453);
                    }
                    composer2.endReplaceGroup();
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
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
