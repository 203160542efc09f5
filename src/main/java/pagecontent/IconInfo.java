/*
 * Immutable holder of an icon drawable, enabled flag, size resource id and label; equality is by
 * identity, since equals is not overridden.
 */
package pagecontent;

import android.graphics.drawable.Drawable;

public final class IconInfo {
    public final Drawable icon;
    public final boolean enabled;
    public final int sizeRes;
    public final String label;

    public IconInfo(Drawable icon, boolean enabled, int sizeRes, String label) {
        this.icon = icon;
        this.enabled = enabled;
        this.sizeRes = sizeRes;
        this.label = label;
    }
}
