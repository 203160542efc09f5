// Stand-in for Play services' status callback binders: completes the task source when the service answers.
package sq;

import android.os.Binder;
import android.os.Parcel;

abstract class StatusCallback extends Binder {
    private final ar.g_2 completionSource;

    StatusCallback(ar.g_2 completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        completionSource.c(null);
        return true;
    }
}
