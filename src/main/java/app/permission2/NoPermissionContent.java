/*
 * Provides the Compose content for a screen shown when a permission is missing. The kind 1 content
 * has three callbacks: two finish the activity and one opens the app's system details page through
 * the result launcher. The three callbacks are cached in the composer's remembered slots in a
 * fixed order. That order must stay the same on every recomposition.
 */
package app.permission2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.runtime.Composer;

import com.talsarex.permission.ui.NoPermissionActivity;

import kotlin.Unit;

import app.permission.PermissionConstant;

import permissiondescription.CloseDialogDescription;
import permissions.PermissionStrings;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * kind 0 wraps kind 1. It creates a new instance with kind 1 from the same fields and hands it to
 * MaterialTheme as its content. Any kind other than 0 draws the settings screen.
 */
public final class NoPermissionContent implements Function2 {
    /**
     * Set only by the constructor; 0 selects the themed wrapper and any other value selects the
     * settings content.
     */
    public final int kind;
    public final PermissionStrings strings;
    public final NoPermissionActivity activity;
    public final CloseDialogDescription details;
    public final PermissionConstant permission;
    /**
     * Used only by the open-settings callback, which launches the app details intent with it.
     */
    public final ActivityResultLauncher launcher;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                NoPermissionActivity.Companion companion = NoPermissionActivity.Companion;
                // The content runs unless changed & 3 equals 2; in that case only composer.skipToGroupEnd() is
                // called.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // The kind 1 child is wrapped in a remembered composable lambda under a fixed
                    // key, so the same lambda instance is reused across recompositions. The
                    // trailing 7 marks the first three MaterialTheme arguments, passed as null, as
                    // defaulted.
                    MaterialThemeKt.MaterialTheme(null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(999208711, true, new NoPermissionContent(this.strings, this.activity, this.details, this.permission, this.launcher, 1), composer, 54), composer, 3072, 7);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                int changed2 = (Integer) obj2;
                NoPermissionActivity.Companion companion2 = NoPermissionActivity.Companion;
                // Same skip rule as kind 0: when the low two bits of changed2 equal 2 and the
                // composer is skipping, only skipToGroupEnd runs.
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    // Only API level 33 and above show SettingsScreen. Below that, nothing is
                    // drawn. Both branches call startReplaceGroup with their own key and share the
                    // single endReplaceGroup after them, so that pairing must stay intact when
                    // either branch is edited.
                    if (Build.VERSION.SDK_INT >= 33) {
                        composer2.startReplaceGroup(-991521864);
                        PermissionStrings permissionStrings = this.strings;
                        String title = permissionStrings.getTitle();
                        String description = permissionStrings.getBody();
                        NoPermissionActivity noPermissionActivity = this.activity;
                        // Each callback is rebuilt only when the objects it captures report
                        // changed through changedInstance. finish and the activity action depend on
                        // the activity; the launch action depends on both launcher and activity.
                        boolean activityChanged = composer2.changedInstance(noPermissionActivity);
                        // rememberedValue reads the next slot in sequence, so each of the three
                        // remember blocks below uses its own slot. Removing or reordering one
                        // would hand the others the wrong cached callback.
                        Object finishValue = composer2.rememberedValue();
                        if (activityChanged || finishValue == Composer.Companion.getEmpty()) {
                            // Wraps the activity's finish(). It reaches
                            // SettingsScreen as finishCallback.
                            Function0<Unit> finishReference = () -> {
                                noPermissionActivity.finish();
                                return Unit.INSTANCE;
                            };
                            composer2.updateRememberedValue(finishReference);
                            finishValue = finishReference;
                        }
                        Function0 finishFunction = (Function0) finishValue;
                        // The activity is checked again because each changedInstance call is
                        // paired with the remember block that follows it.
                        boolean activityChanged2 = composer2.changedInstance(noPermissionActivity);
                        Object activityValue = composer2.rememberedValue();
                        if (activityChanged2 || activityValue == Composer.Companion.getEmpty()) {
                            // Confirming the close dialog leaves the screen.
                            Function0<Unit> closeAction = () -> {
                                noPermissionActivity.finish();
                                return Unit.INSTANCE;
                            };
                            activityValue = closeAction;
                            composer2.updateRememberedValue(activityValue);
                        }
                        Function0 activityCallback = (Function0) activityValue;
                        ActivityResultLauncher resultLauncher = this.launcher;
                        // The non-short-circuit | makes both changedInstance calls run every time,
                        // which keeps the slot sequence the same whether or not the launcher
                        // changed.
                        boolean launcherChanged = composer2.changedInstance(resultLauncher) | composer2.changedInstance(noPermissionActivity);
                        Object launchValue = composer2.rememberedValue();
                        if (launcherChanged || launchValue == Composer.Companion.getEmpty()) {
                            Function0<Unit> openSettings = () -> {
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                // The data URI has the form package:<package name>, which points
                                // the system settings page at this app.
                                intent.setData(Uri.fromParts("package", noPermissionActivity.getPackageName(), null));
                                resultLauncher.launch(intent);
                                return Unit.INSTANCE;
                            };
                            launchValue = openSettings;
                            composer2.updateRememberedValue(launchValue);
                        }
                        Function0 launchCallback = (Function0) launchValue;
                        Function0 finishCallback = (Function0) finishFunction;
                        // The default mask 128 is bit 7, which marks the eighth argument, passed
                        // as null, as defaulted. The changed value 0 leaves SettingsScreen to
                        // compare its own inputs.
                        PermissionScreens.SettingsScreen(this.details, this.permission, title, description, activityCallback, launchCallback, finishCallback, null, composer2, 0, 128);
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

    /**
     * kind comes last, and a kind 0 instance builds its kind 1 child by passing the same five
     * fields back into this constructor.
     */
    public NoPermissionContent(PermissionStrings strings, NoPermissionActivity activity, CloseDialogDescription details, PermissionConstant permission, ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.strings = strings;
        this.activity = activity;
        this.details = details;
        this.permission = permission;
        this.launcher = launcher;
    }
}
