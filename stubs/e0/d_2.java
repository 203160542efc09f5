// Stand-in for CameraX's MainThreadAsyncHandler lookup (the D() member of this merged class): the main thread's async handler.
package e0;

import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

public final class d_2 {
    private static volatile Handler handler;

    private d_2() {
    }

    public static Handler D() {
        if (handler == null) {
            synchronized (d_2.class) {
                if (handler == null) {
                    handler = HandlerCompat.createAsync(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }
}
