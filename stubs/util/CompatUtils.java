// Stand-in for an R8-merged static helper bag: AppCompatResources.getDrawable and CameraX Threads.checkMainThread.
package util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.camera.core.impl.utils.Threads;

public final class CompatUtils {
    private CompatUtils() {
    }

    public static Drawable loadDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    public static void checkMainThread() {
        Threads.checkMainThread();
    }
}
