// Stand-in for Play services' status callback binders: completes the task source when the service answers.
package sq;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.tasks.TaskCompletionSource;

abstract class StatusCallback extends Binder {
    private final TaskCompletionSource<Object> completionSource;

    StatusCallback(TaskCompletionSource<Object> completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        completionSource.trySetResult(null);
        return true;
    }
}
