// Stand-in for Compose runtime's internal main-thread id holder.
package snapshot;

import android.os.Looper;

public final class MainThread {
    public static final long id = Looper.getMainLooper().getThread().getId();

    private MainThread() {
    }
}
