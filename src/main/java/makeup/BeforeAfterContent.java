package makeup;

import lang.VoidResult;

import app.deeplink.Modifier2;

import function.ArgCallback;
import function.Callback;
import function.SuspendFunction2;

import androidx.compose.runtime.Composer;

/**
 * Composable content that forwards its captured arguments to MakeupView, in the same order as
 * MakeupView's parameters.
 */
public final class BeforeAfterContent implements SuspendFunction2 {
    public final Modifier2 settings;
    public final Callback beforeImage;
    public final Callback afterImage;
    public final boolean showHandle;
    public final float progress;
    public final ArgCallback onChange;

    /**
     * The trailing int argument is not stored.
     */
    public BeforeAfterContent(Modifier2 modifier2, Callback callback, Callback callback2, boolean z, float f, ArgCallback argCallback, int i) {
        this.settings = modifier2;
        this.beforeImage = callback;
        this.afterImage = callback2;
        this.showHandle = z;
        this.progress = f;
        this.onChange = argCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer, or the cast throws; its value is not forwarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        Modifier2 modifier2 = this.settings;
        Callback callback = this.beforeImage;
        Callback callback2 = this.afterImage;
        boolean z = this.showHandle;
        float f = this.progress;
        ArgCallback argCallback = this.onChange;
        // The value passed on is always computed from 7, not from the incoming int.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
        MakeupViewComposable.MakeupView(modifier2, callback, callback2, z, f, argCallback, composer, i);
        return VoidResult.INSTANCE;
    }
}
