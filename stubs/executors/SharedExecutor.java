// Stand-in for CameraX's I/O executor singleton (package-private IoExecutor in camera-core): hands each task on to CameraXExecutors.ioExecutor().
package executors;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import java.util.concurrent.Executor;

public final class SharedExecutor implements Executor {
    public static volatile SharedExecutor instance;

    public SharedExecutor(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        CameraXExecutors.ioExecutor().execute(command);
    }
}
