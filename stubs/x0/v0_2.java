// Stand-in for Compose's platform fling friction, as app.beauty.MakeupController reads it: the platform's scroll friction.
package x0;

import android.view.ViewConfiguration;

public final class v0_2 {
    public static final float a = ViewConfiguration.getScrollFriction();
}
