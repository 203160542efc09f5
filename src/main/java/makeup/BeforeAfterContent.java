/*
 * Compose lambda taking a Composer and an Integer that re-invokes MakeupView with the values
 * captured at construction and returns Unit. Those values are the modifier, both image callbacks,
 * the handle flag, the progress and the change callback.
 */
package makeup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;

public final class BeforeAfterContent implements Function2<Object, Object, Object> {
    public final Modifier settings;
    public final Function0 beforeImage;
    public final Function0 afterImage;
    public final boolean showHandle;
    public final float progress;
    public final Function1 onChange;

    /**
     * Only the six values before the final int are kept. The flags passed to MakeupView are
     * computed fresh on each invocation.
     */
    public BeforeAfterContent(Modifier modifier2, Function0 callback, Function0 callback2, boolean z, float f, Function1 argCallback, int i) {
        this.settings = modifier2;
        this.beforeImage = callback;
        this.afterImage = callback2;
        this.showHandle = z;
        this.progress = f;
        this.onChange = argCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Modifier modifier2 = this.settings;
        Function0 callback = this.beforeImage;
        Function0 callback2 = this.afterImage;
        boolean z = this.showHandle;
        float f = this.progress;
        Function1 argCallback = this.onChange;
        // The changed flags for MakeupView come from the constant 7, not from the incoming Integer
        // argument.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
        MakeupViewComposableKt.MakeupView(modifier2, callback, callback2, z, f, argCallback, composer, i);
        return Unit.INSTANCE;
    }
}
