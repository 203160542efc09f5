// Stand-in for CameraX's handler executor (package-private HandlerScheduledExecutorService in camera-core): hands each task on to CameraXExecutors.newHandlerExecutor(handler).
package executors;

import android.os.Handler;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class HandlerExecutor implements Executor {
    private final ScheduledExecutorService delegate;

    public HandlerExecutor(Handler handler) {
        delegate = CameraXExecutors.newHandlerExecutor(handler);
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
