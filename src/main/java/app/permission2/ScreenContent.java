/*
 * Replays a call to PermissionScreens.ConfirmDialog with captured arguments when Compose invokes
 * it with a composer. The stored changed bits are reused after updateChangedFlags; the second
 * invoke argument is ignored.
 */
package app.permission2;

import kotlin.Unit;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
    public final Modifier modifier;
    public final int titleRes;
    public final int messageRes;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onCancel;
    /**
     * Changed bitmask captured from the original call; invoke reads this value instead of obj2.
     */
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The low bit is always forced on. For example, changed 6 yields updateChangedFlags(7), and
        // 7 stays updateChangedFlags(7).
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The trailing 0 is passed as the defaults mask, so every captured argument is used as
        // given.
        PermissionScreens.ConfirmDialog(this.modifier, this.titleRes, this.messageRes, this.onConfirm, this.onDismiss, this.onCancel, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }

    public ScreenContent(Modifier modifier, int titleRes, int messageRes, Function0 onConfirm, Function0 onDismiss, Function0 onCancel, int changed) {
        this.modifier = modifier;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onCancel = onCancel;
        this.changed = changed;
    }
}
