// Stand-in for Coil's internal SystemCallbacks: the image loader's weak reference, its online flag and shutdown of its network observer.
package callbacks;

import java.lang.ref.WeakReference;
import network.NetworkObserver;

public class SystemCallbacks {
    public final WeakReference<Object> ownerRef;
    public boolean online = true;
    public NetworkObserver networkObserver;
    private boolean shutdown;

    public SystemCallbacks(Object imageLoader) {
        this.ownerRef = new WeakReference<>(imageLoader);
    }

    public synchronized void shutdown() {
        if (shutdown) return;
        shutdown = true;
        if (networkObserver != null) networkObserver.shutdown();
    }
}
