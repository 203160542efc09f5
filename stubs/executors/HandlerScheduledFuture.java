// Stand-in for CameraX's package-private HandlerScheduledFuture: runs a Callable on a Handler and completes the attached completer.
package executors;

import android.os.Handler;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

public class HandlerScheduledFuture implements Runnable {
    public final AtomicReference<CallbackToFutureAdapter.Completer<Object>> completerRef = new AtomicReference<>(null);
    private final Handler handler;
    private final Callable<?> callable;

    public HandlerScheduledFuture(Handler handler, Callable<?> callable) {
        this.handler = handler;
        this.callable = callable;
    }

    @Override
    public void run() {
        CallbackToFutureAdapter.Completer<Object> completer = completerRef.getAndSet(null);
        if (completer == null) return;
        try {
            completer.set(callable.call());
        } catch (Exception e) {
            completer.setException(e);
        }
    }

    /** Cancellation listener: drops the completer and the pending run. */
    public void onCancelled() {
        if (completerRef.getAndSet(null) != null) handler.removeCallbacks(this);
    }
}
