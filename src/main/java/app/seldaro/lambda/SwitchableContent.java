/*
 * Stores two callbacks, a flag, a modifier and the caller's changed flags for one of two button
 * rows, and renders that row as a Compose Function2. The first constructor sets kind 0, which
 * shows AppUtils.beforeAfterButtons. The second takes the same values in a different order and
 * sets kind 1, which shows PictureActionsKt.takeAndSharePictureButtons.
 */
package app.seldaro.lambda;

import kotlin.Unit;

import app.coroutine2.PictureActionsKt;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.util2.AppUtils;

public final class SwitchableContent implements Function2 {
    /** Selects which composable {@link #invoke(Object, Object)} renders. */
    public final int kind;
    public final Function0 first;
    public final Function0 second;
    public final boolean flag;
    public final Modifier modifier;
    public final int changed;

    public SwitchableContent(Function0 first, Function0 second, boolean flag, Modifier modifier, int changed) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.modifier = modifier;
        this.changed = changed;
    }

    public SwitchableContent(boolean flag, Modifier modifier, Function0 first, Function0 second, int changed) {
        kind = 1;
        this.flag = flag;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (kind) {
            case 0:
                // The stored changed value is ORed with 1 before updateChangedFlags, and the
                // second argument is ignored. For example, changed 4 becomes
                // updateChangedFlags(5).
                AppUtils.beforeAfterButtons(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | changed), (androidx.compose.runtime.Composer) a,
                        modifier, first, second, flag);
                break;

            // Any kind other than 0 takes this branch, and the constructors set only kind 1 here.
            default:
                PictureActionsKt.takeAndSharePictureButtons(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1 | changed),
                        (androidx.compose.runtime.Composer) a, modifier, first, second, flag);
                break;
        }
        return Unit.INSTANCE;
    }
}
