package app.coroutines;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.b_2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.lambdas.Font;

import app.main.bridge.TextFieldDefaults;

import base.Unit;

import app.deeplink.Modifier2;

import functions.Function1;
import functions.SuspendFunction2;

import focus.FocusOrder;

/**
 * Re-invokes ArtNumberInputField with the values captured at construction.
 */
public final class DialogScaffold implements SuspendFunction2 {
    public final ProductScannerDialogs navigator;
    public final InputValidationSpec colors;
    public final Function1 callback;
    public final MutableState colorState;
    public final StringResData strings;
    public final Modifier2 modifier;
    public final InputDialogConfirmSpec shapes;
    public final Font title;
    public final MutableState textColor;
    public final MutableState iconColor;
    public final FocusOrder layout;
    public final TextFieldDefaults typography;
    public final int flags;
    public final int changed;

    public DialogScaffold(ProductScannerDialogs param1, Modifier2 param2, Font param3, StringResData param4, FocusOrder param5, MutableState param6, MutableState param7, MutableState param8, InputValidationSpec param9, int param10, Function1 param11, InputDialogConfirmSpec param12, TextFieldDefaults param13, int param14) {
        this.navigator = param1;
        this.modifier = param2;
        this.title = param3;
        this.strings = param4;
        this.layout = param5;
        this.colorState = param6;
        this.textColor = param7;
        this.iconColor = param8;
        this.colors = param9;
        this.flags = param10;
        this.callback = param11;
        this.shapes = param12;
        this.typography = param13;
        this.changed = param14;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer continuation = (Composer) composer;
        ((Integer) flags).intValue();

        // The low bit of changed is forced on before updateChangedFlags. For example, changed 6 becomes 7, and
        // changed 7 stays 7.
        int n = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // this.flags is the stored field; the parameter named flags is not forwarded.
        this.navigator.ArtNumberInputField(modifier, title, strings, layout, colorState, textColor, iconColor, colors, this.flags, callback, shapes, typography, continuation, n);
        return Unit.INSTANCE;
    }
}
