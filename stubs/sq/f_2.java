// Stand-in for a Play services location status callback (binder) that completes the given task source.
package sq;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class f_2 extends StatusCallback {
    public f_2(TaskCompletionSource<Object> completionSource) {
        super(completionSource);
    }
}
