/*
 * Single-method listener called with a Drawable once one is ready.
 */
package graphics.callback;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableReady(Drawable drawable);
}
