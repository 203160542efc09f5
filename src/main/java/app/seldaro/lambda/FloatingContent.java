/*
 * Holds the arguments of AppUtilKt.ArrowButtonsRow so the row can be handed on as a Compose
 * Function2 of Composer and changed flags. Each invoke renders the row and returns Unit.
 */
package app.seldaro.lambda;

import app.common.AppUtilKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FloatingContent implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final float weight;
    public final Function0 content;
    public final Function0 footer;

    public FloatingContent(Modifier modifier, boolean enabled, float weight, Function0 content, Function0 footer, @SuppressWarnings("unused") int i) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.weight = weight;
        this.content = content;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The second argument is ignored: the changed flags are always updateChangedFlags(1), and
        // 0 is passed as the final argument.
        AppUtilKt.ArrowButtonsRow(modifier, enabled, weight, content, footer, (androidx.compose.runtime.Composer) a,
                androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), 0);
        return Unit.INSTANCE;
    }
}
