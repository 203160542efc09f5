/*
 * Stores the arguments of one InfoDialogSimple call and hands them back to the navigator whenever
 * invoke receives a Composer. These are two resource ids, two button specs, an action, two text
 * styles, a timeout and a dismissable flag. The Integer passed to invoke is unboxed, but its value
 * is not used.
 */
package app.coroutines;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes InfoDialogSimple with the values captured at construction.
 */
public final class DialogInput implements Function2 {
    public final ProductScannerDialogs navigator;
    public final Modifier modifier;
    public final int titleRes;
    public final int messageRes;
    public final DialogButtonSpec primary;
    public final DialogButtonSpec secondary;
    public final TextStyle title;
    public final TextStyle message;
    public final long timeout;
    public final boolean dismissable;
    public final Function0 action;
    public final int flags;
    public final int changed;

    /**
     * param10 is the long timeout, param12 dismissable, param13 flags and param14 changed.
     */
    public DialogInput(ProductScannerDialogs param1, Modifier param2, int param3, int param4, DialogButtonSpec param5, DialogButtonSpec param6, Function0 param7, TextStyle param8, TextStyle param9, long param10, boolean param12, int param13, int param14) {
        this.navigator = param1;
        this.modifier = param2;
        this.titleRes = param3;
        this.messageRes = param4;
        this.primary = param5;
        this.secondary = param6;
        this.action = param7;
        this.title = param8;
        this.message = param9;
        this.timeout = param10;
        this.dismissable = param12;
        this.flags = param13;
        this.changed = param14;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer continuation = (Composer) composer;
        ((Integer) flags).intValue();

        // The low bit is forced on: flags 8 becomes 9 before updateChangedFlags.
        int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int $changed = this.changed;
        // $changed2 goes before a constant 0, and the stored changed goes last, unmodified.
        this.navigator.InfoDialogSimple(this.modifier, this.titleRes, this.messageRes, this.primary, this.secondary, this.action, this.title, this.message, this.timeout, this.dismissable, continuation, $changed2, 0, $changed);
        return Unit.INSTANCE;
    }
}
