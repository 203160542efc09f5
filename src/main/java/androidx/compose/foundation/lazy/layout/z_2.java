package androidx.compose.foundation.lazy.layout;

import functions.SuspendFunction2;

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
        androidx.compose.runtime.s_2 composer = (androidx.compose.runtime.s_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The item body runs only when composer.O allows it, and otherwise composer.R() is called.
        // The item is always called with changed set to 0.
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            this.a.d(this.e, this.f, composer, 0);
        } else {
            composer.R();
        }
        return fy.z_2.a;
    }
}
