package app.coroutines;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import text.TextStyleSpec;

import base.Unit;

import color.ColorSpec;

import functions.Callback;
import functions.SuspendFunction2;

/**
 * Re-invokes BottomSheet with the captured values.
 */
public final class DialogCancelButton implements SuspendFunction2 {
    public final Callback action;
    public final TextStyleSpec style;
    public final Callback cancelAction;
    public final long color;
    public final long background;
    public final ColorSpec shape;
    public final String hint;
    public final int flags;
    public final String text;
    public final int changed;

    public DialogCancelButton(Callback action, String text, TextStyleSpec style, String hint, Callback cancelAction, long param7, long param9, ColorSpec param11, int param13, int param14) {
        this.action = action;
        this.text = text;
        this.style = style;
        this.hint = hint;
        this.cancelAction = cancelAction;
        this.color = param7;
        this.background = param9;
        this.shape = param11;
        this.flags = param13;
        this.changed = param14;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer continuation = (Composer) composer;
        ((Integer) flags).intValue();

        // Only the stored flags gets its low bit forced on. changed is passed as stored, and the
        // invoke parameter flags is not read.
        int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int $changed = this.changed;
        BottomSheetComponents.BottomSheet(this.action, this.text, this.style, this.hint, this.cancelAction, this.color, this.background, this.shape, continuation, $changed2, $changed);
        return Unit.INSTANCE;
    }
}
