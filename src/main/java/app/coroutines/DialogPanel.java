/*
 * Replays one ProductScannerDialogs.InfoDialog call. Unlike the other dialog lambdas here, it
 * takes a boxed Integer icon resource besides the title resource, button specs, action, styles,
 * timeout and dismissable flag. Both switch branches compute the same masks and make the same
 * call, so kind does not change the result. Of the three stored masks, flags and changed pass
 * through updateChangedFlags, and changed2 is forwarded as is.
 */
package app.coroutines;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogPanel implements Function2 {
    public final int kind;
    public final ProductScannerDialogs navigator;
    /**
     * Boxed, so it may be null; it is passed on unchanged.
     */
    public final Integer iconRes;
    public final Modifier modifier;
    public final int titleRes;
    public final DialogButtonSpec primary;
    public final DialogButtonSpec secondary;
    public final TextStyle title;
    public final TextStyle message;
    public final long timeout;
    public final boolean dismissable;
    public final Function0 action;
    public final int flags;
    public final int changed;
    public final int changed2;

    /**
     * The last parameter, kind0, sets kind; param13, param14 and param15 fill flags, changed and
     * changed2 in that order, and param10 is the long timeout.
     */
    public DialogPanel(ProductScannerDialogs param1, Modifier param2, Integer param3, int param4, DialogButtonSpec param5, DialogButtonSpec param6, Function0 param7, TextStyle param8, TextStyle param9, long param10, boolean param12, int param13, int param14, int param15, int kind0) {
        this.kind = kind0;
        this.navigator = param1;
        this.modifier = param2;
        this.iconRes = param3;
        this.titleRes = param4;
        this.primary = param5;
        this.secondary = param6;
        this.action = param7;
        this.title = param8;
        this.message = param9;
        this.timeout = param10;
        this.dismissable = param12;
        this.flags = param13;
        this.changed = param14;
        this.changed2 = param15;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer continuation;
        switch (kind) {
            case 0:

                // A non-Composer first argument fails this cast, and the unboxing below throws for
                // a null or non-Integer second argument.
                continuation = (Composer) composer;
                ((Integer) flags).intValue();

                // The low bit of the flags field is forced on (4 becomes 5) before updateChangedFlags. The
                // invoke parameter named flags is not read.
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // changed goes through updateChangedFlags without its low bit being set, and changed2 is passed
                // on untouched.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changed);
                this.navigator.InfoDialog(modifier, iconRes, titleRes, primary, secondary, action, title, message, timeout, dismissable, continuation, $changed2, $changed, changed2);
                return Unit.INSTANCE;
            default:
                continuation = (Composer) composer;
                ((Integer) flags).intValue();

                // These locals were declared in case 0; a switch block is one scope in Java, so
                // the default branch can assign them without declaring them again.
                $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                $changed = RecomposeScopeImplKt.updateChangedFlags(changed);
                this.navigator.InfoDialog(modifier, iconRes, titleRes, primary, secondary, action, title, message, timeout, dismissable, continuation, $changed2, $changed, changed2);
                return Unit.INSTANCE;

        }
    }
}
