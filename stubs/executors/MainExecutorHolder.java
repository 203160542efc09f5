// Stand-in for the instance field of CameraX's package-private MainThreadExecutor (camera-core): holds the main-thread HandlerExecutor.
package executors;

public final class MainExecutorHolder {
    public static volatile HandlerExecutor instance;

    private MainExecutorHolder() {
    }
}
