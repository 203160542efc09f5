// Stand-in for Play services' TaskCompletionSource as the SDKs call it: hands on to the real one.
package ar;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class g_2 {
    public final TaskCompletionSource<Object> a = new TaskCompletionSource<>();

    /** Completes the task with result unless it is already complete. */
    public boolean c(Object result) {
        return a.trySetResult(result);
    }

    /** Fails the task with error unless it is already complete. */
    public boolean d(Exception error) {
        return a.trySetException(error);
    }

    public Task<Object> b() {
        return a.getTask();
    }
}
