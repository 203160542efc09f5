package app.startup3;

import android.os.Handler;

import kotlin.LazyKt;
import kotlin.Lazy;
import net.ixvito.ProviderFactory;
import tasks.RunnableTask;

/**
 * Holds at most one task queued on a lazily built handler.
 */
public final class PendingTaskHolder {
    public final Lazy handler = LazyKt.lazy(new ProviderFactory(11));
    public RunnableTask pendingTask;

    public final void cancelPending() {
        RunnableTask task = this.pendingTask;
        if (task != null) {
            ((Handler) this.handler.getValue()).removeCallbacks(task);
        }
        // Cleared even when nothing was queued, so a second call finds nothing to remove.
        this.pendingTask = null;
    }
}
