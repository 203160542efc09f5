// Stand-in for Compose runtime's internal thread-id helpers of SnapshotThreadLocal.
package snapshot;

public final class ThreadIds {
    public static final ThreadMap EMPTY = new ThreadMap(0, new long[0], new Object[0]);

    private ThreadIds() {
    }

    public static long currentThreadId() {
        return Thread.currentThread().getId();
    }
}
