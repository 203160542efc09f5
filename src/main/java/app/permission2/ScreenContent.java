package app.permission2;

import fy.z_2;

import r2.s_2;

/**
 * Recomposes ConfirmDialog with the arguments captured at construction. changed is kept so it can
 * be passed back on.
 */
public final class ScreenContent implements ty.e_2 {
    public final s_2 modifier;
    public final int titleRes;
    public final int messageRes;
    public final ty.a_2 onConfirm;
    public final ty.a_2 onDismiss;
    public final ty.a_2 onCancel;
    public final int changed;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) obj;
        // The low bit is always forced on. For example, changed 6 yields C(7), and 7 stays C(7).
        int changedFlags = androidx.compose.runtime.b_2.C(this.changed | 1);
        PermissionScreens.ConfirmDialog(this.modifier, this.titleRes, this.messageRes, this.onConfirm, this.onDismiss, this.onCancel, composer, changedFlags);
        return z_2.a;
    }

    public ScreenContent(s_2 modifier, int titleRes, int messageRes, ty.a_2 onConfirm, ty.a_2 onDismiss, ty.a_2 onCancel, int changed) {
        this.modifier = modifier;
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onCancel = onCancel;
        this.changed = changed;
    }
}
