/*
 * Replays one ProductScannerDialogs.EnterArtNumDialog call from stored arguments: modifier, dialog
 * properties, validation and confirm specs, a button spec, string resources, keyboard options, two
 * text styles, a duration, an int and a dismissable flag. Both switch branches make the identical
 * call with the identical change mask, so the value of kind does not alter the output.
 */
package app.coroutines;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.foundation.text.KeyboardOptions;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.window.DialogProperties;

import kotlin.jvm.functions.Function2;

public final class DialogComposable implements Function2 {
    public final int kind;
    public final ProductScannerDialogs navigator;
    public final long duration;
    public final TextStyle message;
    public final TextStyle title;
    public final Modifier modifier;
    public final InputDialogConfirmSpec shapes;
    public final DialogButtonSpec labels;
    public final DialogProperties style;
    public final InputValidationSpec colors;
    public final StringResData strings;
    public final KeyboardOptions typography;
    /**
     * Passed to EnterArtNumDialog as its eleventh argument, between duration and dismissable, not
     * as a change mask.
     */
    public final int flags;
    public final boolean dismissable;

    /**
     * The final int sets kind; param11 is the long duration, param13 fills flags and param14
     * dismissable.
     */
    public DialogComposable(ProductScannerDialogs param1, Modifier param2, DialogProperties param3, InputValidationSpec param4, InputDialogConfirmSpec param5, DialogButtonSpec param6, StringResData param7, KeyboardOptions param8, TextStyle param9, TextStyle param10, long param11, int param13, boolean param14, int kind0, int kind) {
        this.kind = kind;
        this.navigator = param1;
        this.modifier = param2;
        this.style = param3;
        this.colors = param4;
        this.shapes = param5;
        this.labels = param6;
        this.strings = param7;
        this.typography = param8;
        this.title = param9;
        this.message = param10;
        this.duration = param11;
        this.flags = param13;
        this.dismissable = param14;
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
                // this.flags is the stored field, not the invoke parameter of the same name. The
                // first flags argument is a fixed value, independent of both.
                this.navigator.EnterArtNumDialog(this.modifier, this.style, this.colors, this.shapes, this.labels, this.strings, this.typography, this.title, this.message, this.duration, this.flags, this.dismissable, continuation, RecomposeScopeImplKt.updateChangedFlags(12582961), 0, 0);
                return Unit.INSTANCE;
            default:
                continuation = (Composer) composer;
                ((Integer) flags).intValue();
                // Same call as case 0: the change mask is the constant 12582961 run through
                // updateChangedFlags, and the two trailing ints are 0.
                this.navigator.EnterArtNumDialog(this.modifier, this.style, this.colors, this.shapes, this.labels, this.strings, this.typography, this.title, this.message, this.duration, this.flags, this.dismissable, continuation, RecomposeScopeImplKt.updateChangedFlags(12582961), 0, 0);
                return Unit.INSTANCE;
        }
    }
}
