package app.coroutines;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.lambdas.Font;

import app.main.bridge.TextFieldDefaults;

import base.Unit;

import app.deeplink.Modifier2;

import style.Style;

import functions.SuspendFunction2;

/**
 * Re-invokes EnterArtNumDialog with the arguments captured at construction.
 */
public final class DialogComposable implements SuspendFunction2 {
    public final int kind;
    public final ProductScannerDialogs navigator;
    public final long duration;
    public final Font message;
    public final Font title;
    public final Modifier2 modifier;
    public final InputDialogConfirmSpec shapes;
    public final DialogButtonSpec labels;
    public final Style style;
    public final InputValidationSpec colors;
    public final StringResData strings;
    public final TextFieldDefaults typography;
    public final int flags;
    public final boolean dismissable;

    public DialogComposable(ProductScannerDialogs param1, Modifier2 param2, Style param3, InputValidationSpec param4, InputDialogConfirmSpec param5, DialogButtonSpec param6, StringResData param7, TextFieldDefaults param8, Font param9, Font param10, long param11, int param13, boolean param14, int kind0, int kind) {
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
        // Both branches make the identical call, so every kind value renders the same dialog.
        switch (kind) {
            case 0:
                continuation = (Composer) composer;
                ((Integer) flags).intValue();
                // this.flags is the stored field, not the invoke parameter of the same name. The
                // last argument is a fixed value, independent of both.
                this.navigator.EnterArtNumDialog(this.modifier, this.style, this.colors, this.shapes, this.labels, this.strings, this.typography, this.title, this.message, this.duration, this.flags, this.dismissable, continuation, RecomposeScopeImplKt.updateChangedFlags(12582961));
                return Unit.INSTANCE;
            default:
                continuation = (Composer) composer;
                ((Integer) flags).intValue();
                this.navigator.EnterArtNumDialog(this.modifier, this.style, this.colors, this.shapes, this.labels, this.strings, this.typography, this.title, this.message, this.duration, this.flags, this.dismissable, continuation, RecomposeScopeImplKt.updateChangedFlags(12582961));
                return Unit.INSTANCE;
        }
    }
}
