// Accessor in RecyclerView's own package: reads the fields of GapWorker.Task, which recyclerview 1.3.0 keeps package-private.
package androidx.recyclerview.widget;

public final class GapWorkerTasks {
    private GapWorkerTasks() {}

    public static boolean immediate(Object task) {
        return ((GapWorker.Task) task).immediate;
    }

    public static int viewVelocity(Object task) {
        return ((GapWorker.Task) task).viewVelocity;
    }

    public static int distanceToItem(Object task) {
        return ((GapWorker.Task) task).distanceToItem;
    }

    public static RecyclerView view(Object task) {
        return ((GapWorker.Task) task).view;
    }
}
