// Stand-in for CameraX Futures' private CallbackListener: reports a finished future to its callback.
package futures;

import androidx.camera.core.impl.utils.futures.FutureCallback;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public class CallbackListener<V> implements Runnable {
    private final Future<V> future;
    private final int kind;
    private final FutureCallback<? super V> callback;

    public CallbackListener(Future<V> future, int kind, FutureCallback<? super V> callback) {
        this.future = future;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        V value;
        try {
            // Waits here until the future finishes; CameraX instead reports a future that is not
            // yet done as a failure.
            value = future.get();
        } catch (ExecutionException e) {
            callback.onFailure(e.getCause());
            return;
        } catch (RuntimeException | Error | InterruptedException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}
