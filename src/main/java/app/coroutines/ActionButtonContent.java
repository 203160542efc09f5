/*
 * Holds the arguments of one ProductScannerDialogs.InfoDialogWithoutTitle call so the same call
 * can be replayed whenever this lambda is invoked with a Composer. Each field is set once in the
 * constructor and passed unchanged, in a fixed order, to the navigator.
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
 * Re-invokes InfoDialogWithoutTitle with the captured values.
 */
public final class ActionButtonContent implements Function2 {
    public final ProductScannerDialogs navigator;
    public final long timeout;
    public final TextStyle title;
    public final Modifier modifier;
    public final DialogButtonSpec primary;
    public final DialogButtonSpec secondary;
    public final boolean dismissable;
    public final Function0 action;
    public final int index;

    /**
     * Parameter order differs from the call order in invoke: param3 fills index, param8 the long
     * timeout and param10 dismissable.
     */
    public ActionButtonContent(final ProductScannerDialogs param1, final Modifier param2, final int param3, final DialogButtonSpec param4, final DialogButtonSpec param5, final Function0 param6, final TextStyle param7, final long param8, final boolean param10, final int param11) {
        this.navigator = param1;
        this.modifier = param2;
        this.index = param3;
        this.primary = param4;
        this.secondary = param5;
        this.action = param6;
        this.title = param7;
        this.timeout = param8;
        this.dismissable = param10;
    }

    @Override
    public final Object invoke(final Object composer, final Object flags) {
        // A first argument that is not a Composer throws ClassCastException here, and the unboxing
        // below throws for a null or non-Integer second argument.
        Composer $composer = (Composer) composer;
        ((Integer) flags).intValue();
        // The change value is always RecomposeScopeImplKt.updateChangedFlags(1), independent of the invoke arguments and of the
        // stored fields.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(1);
        // The trailing argument is always 0.
        this.navigator.InfoDialogWithoutTitle(this.modifier, this.index, this.primary, this.secondary, this.action, this.title, this.timeout, this.dismissable, $composer, $changed, 0);
        return Unit.INSTANCE;
    }
}
