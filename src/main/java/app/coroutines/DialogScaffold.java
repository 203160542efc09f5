/*
 * Replays one ProductScannerDialogs.ArticleNumberInput call from stored arguments, among them a
 * focus requester, three MutableState holders, a validation spec, a callback, a confirm spec and
 * keyboard options. The MutableState and FocusRequester objects are held by reference, so the
 * replayed call sees whatever they contain at invoke time rather than when this lambda was built.
 * The Integer passed to invoke is unboxed, but its value is not used.
 */
package app.coroutines;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.foundation.text.KeyboardOptions;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.focus.FocusRequester;

/**
 * Re-invokes ArticleNumberInput with the values captured at construction.
 */
public final class DialogScaffold implements Function2 {
    public final ProductScannerDialogs navigator;
    public final InputValidationSpec colors;
    public final Function1 callback;
    public final MutableState colorState;
    public final StringResData strings;
    public final Modifier modifier;
    public final InputDialogConfirmSpec shapes;
    public final TextStyle title;
    public final MutableState textColor;
    public final MutableState iconColor;
    public final FocusRequester layout;
    public final KeyboardOptions typography;
    /**
     * Passed to ArticleNumberInput as an ordinary argument between colors and callback, not as a
     * change mask.
     */
    public final int flags;
    public final int changed;

    /**
     * param6, param7 and param8 fill colorState, textColor and iconColor in that order; param10
     * fills flags and param14 changed.
     */
    public DialogScaffold(ProductScannerDialogs param1, Modifier param2, TextStyle param3, StringResData param4, FocusRequester param5, MutableState param6, MutableState param7, MutableState param8, InputValidationSpec param9, int param10, Function1 param11, InputDialogConfirmSpec param12, KeyboardOptions param13, int param14) {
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
        // The trailing argument is always 0.
        this.navigator.ArticleNumberInput(modifier, title, strings, layout, colorState, textColor, iconColor, colors, this.flags, callback, shapes, typography, continuation, n, 0);
        return Unit.INSTANCE;
    }
}
