/*
 * Captures the arguments of one BottomSheetComponents.BottomSheet call and replays them with the
 * Composer passed to invoke. The Integer passed to invoke is unboxed, but its value is not used.
 */
package app.coroutines;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogCancelButton implements Function2 {
    public final Function0 action;
    public final Painter style;
    public final Function0 cancelAction;
    public final long color;
    public final long background;
    public final Function2 shape;
    public final String hint;
    public final int flags;
    public final String text;
    public final int changed;

    /**
     * param7 fills color, param9 background, param11 shape, param13 flags and param14 changed.
     */
    public DialogCancelButton(Function0 action, String text, Painter style, String hint, Function0 cancelAction, long param7, long param9, Function2 param11, int param13, int param14) {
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

        // The low bit of flags is forced on before updateChangedFlags, so flags 4 becomes 5;
        // changed is forwarded as the last argument without change.
        int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int $changed = this.changed;
        BottomSheetComponents.BottomSheet(this.action, this.text, this.style, this.hint, this.cancelAction, this.color, this.background, this.shape, continuation, $changed2, $changed);
        return Unit.INSTANCE;
    }
}
