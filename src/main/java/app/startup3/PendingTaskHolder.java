/*
 * Keeps one runnable posted to a main-thread Handler. cancelPending removes it and clears the
 * field, and creates the Handler only when a task is set.
 */
package app.startup3;

import android.os.Handler;

import kotlin.LazyKt;
import kotlin.Lazy;
import android.os.Looper;

public final class PendingTaskHolder {
    public final Lazy handler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
    public Runnable pendingTask;

    public final void cancelPending() {
        Runnable task = this.pendingTask;
        if (task != null) {
            ((Handler) this.handler.getValue()).removeCallbacks(task);
        }
        this.pendingTask = null;
    }
}
