/*
 * Calls a_2.k again with a stored icon resource id, a stored tint resource id and the current
 * Composer. The constructor's third argument is not kept.
 */
package app.feedback2;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import com.google.common.util.concurrent.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContent implements Function2 {
    public final int iconRes;
    public final int tintRes;

    public IconContent(int iconRes, int tintRes, int unused) {

        this.iconRes = iconRes;
        this.tintRes = tintRes;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 an Integer, otherwise the casts throw.
        Composer content = (Composer) p1;
        ((Integer) p2).intValue();
        final int iconRes = this.iconRes;
        // A fixed 1 goes through updateChangedFlags; the incoming p2 is not used.
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        a_2.k(iconRes, tintRes, content, i);
        return Unit.INSTANCE;
    }
}
