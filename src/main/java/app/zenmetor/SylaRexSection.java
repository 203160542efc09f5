/*
 * One Function2 class serves two recompose-scope lambdas, chosen by which constructor ran: kind 0
 * replays SylaRexKt.ActionButtons, and kind 1 replays ShowErrorScreen on an ErrorScreen. The three
 * Object slots hold each call's differently typed arguments and are cast back in invoke. The flag,
 * onClick and value fields are passed straight through in both kinds.
 */
package app.zenmetor;

import app.error.ErrorScreen;
import app.error.TextSpec;

import kotlin.Unit;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SylaRexSection implements Function2 {

    /**
     * Only the constructors set this, to 0 or 1. invoke treats anything but 0 as the ErrorScreen
     * case.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final int value;
    public final Function0 onClick;

    /**
     * Kind 0: first is an Modifier, second a Function0 and third a FocusRequester. A mismatch fails only at
     * invoke, when the casts run.
     */
    public SylaRexSection(Modifier modifier, boolean flag, Function0 onClick, Function0 second, FocusRequester colorTheme, int value) {
        this.kind = 0;
        this.first = modifier;
        this.flag = flag;
        this.onClick = onClick;
        this.second = second;
        this.third = colorTheme;
        this.value = value;
    }

    /**
     * Kind 1: first must be the ErrorScreen whose ShowErrorScreen is called, and second and third
     * are its two TextSpec arguments, in that order.
     */
    public SylaRexSection(ErrorScreen first, TextSpec second, TextSpec third, boolean flag, Function0 callback, int value) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.onClick = callback;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // value with its lowest bit forced on feeds updateChangedFlags, and the
                    // incoming changed argument is ignored; for example, value 0 becomes 1.
                    int compressedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(value | 1);
                    SylaRexKt.ActionButtons((Modifier) first, flag, onClick, (Function0) second, (FocusRequester) third, composer, compressedFlags);
                    break;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // This call always gets Modifier.Companion rather than a stored modifier, plus
                    // a trailing 0.
                    int compressedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(value | 1);
                    ((ErrorScreen) first).ShowErrorScreen(Modifier.Companion, (TextSpec) second, (TextSpec) third, flag, onClick, composer2, compressedFlags, 0);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
