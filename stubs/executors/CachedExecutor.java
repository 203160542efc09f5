// Stand-in for CameraX's high-priority executor singleton (package-private HighPriorityExecutor in camera-core): hands each task on to CameraXExecutors.highPriorityExecutor().
package executors;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import java.util.concurrent.Executor;

public final class CachedExecutor implements Executor {
    public static volatile CachedExecutor instance;

    public CachedExecutor(int kind) {
    }

    @Override
    public void execute(Runnable command) {
        CameraXExecutors.highPriorityExecutor().execute(command);
    }
}
