package androidx.compose.foundation.lazy.layout;

import functions.SuspendFunction2;
import kotlin.Unit;

public final class z_2 implements SuspendFunction2 {
    public final int e;
    public final Object f;
    public final a0_2 a;

    /**
     * Restart lambda for one lazy item, holding its index and key.
     */
    public z_2(int index, a0_2 itemProvider, Object key) {
        this.a = itemProvider;
        this.e = index;
        this.f = key;
    }

    @Override // functions.SuspendFunction2
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The item body runs only when the skip check allows it, and otherwise composer.skipToGroupEnd() is called.
        // The item is always called with changed set to 0.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            this.a.d(this.e, this.f, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
