package app.feedback2;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.s_2;

import com.google.common.util.concurrent.a_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconContent implements Function2 {
    public final int iconRes;
    public final int tintRes;

    /**
     * The third argument is ignored.
     */
    public IconContent(int iconRes, int tintRes, int unused) {

        this.iconRes = iconRes;
        this.tintRes = tintRes;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        s_2 content = (s_2) p1;
        ((Integer) p2).intValue();
        final int iconRes = this.iconRes;
        // A fixed 1 goes through b_2.C; the incoming p2 is not used.
        int i = b_2.C(1);
        a_2.k(iconRes, tintRes, content, i);
        return Unit.INSTANCE;
    }
}
