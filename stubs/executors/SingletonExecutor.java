// Stand-in for CameraX's direct executor singleton (package-private DirectExecutor in camera-core): hands each task on to CameraXExecutors.directExecutor().
package executors;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import java.util.concurrent.Executor;

public final class SingletonExecutor implements Executor {
    public static volatile SingletonExecutor instance;

    @Override
    public void execute(Runnable command) {
        CameraXExecutors.directExecutor().execute(command);
    }
}
