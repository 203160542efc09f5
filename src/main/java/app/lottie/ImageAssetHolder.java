/*
 * Captures the image map and Context for an animated drawable from its callback. A View callback
 * supplies its context, and the given map is kept. Any other callback logs a one-time warning,
 * leaves the context null and uses an empty map. imagesFolder is always null.
 */
package app.lottie;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import app.util.WarningLog;

import java.util.HashMap;
import java.util.Map;

public final class ImageAssetHolder {

    public static final Object LOCK = new Object();

    public final Map images;
    public final String imagesFolder;

    public final Context context;

    public ImageAssetHolder(Drawable.Callback callback, HashMap images) {
        if (!TextUtils.isEmpty(null)) {
            throw null;
        }
        this.imagesFolder = null;

        if (!(callback instanceof View)) {
            WarningLog.warnOnce("LottieDrawable must be inside of a view for images to work.");
            this.images = new HashMap<>();
            this.context = null;
            return;
        }

        this.context = ((View) callback).getContext();
        this.images = images;
    }

}
