// Stand-in for Play services' LocationRequestUpdateData: one update registration (operation, request, target, callback, tag).
package sq;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class k implements Parcelable {
    public final int operation;
    public final j request;
    public final Object listener;
    public final Object locationCallback;
    public final PendingIntent pendingIntent;
    public final IBinder callback;
    public final String tag;

    public k(int operation, j request, Object listener, Object locationCallback, PendingIntent pendingIntent,
             IBinder callback, String tag) {
        this.operation = operation;
        this.request = request;
        this.listener = listener;
        this.locationCallback = locationCallback;
        this.pendingIntent = pendingIntent;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * listener and locationCallback are not written, though Play services sends both as binders,
     * and it uses the SafeParcel field format rather than this plain order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(operation);
        dest.writeParcelable(request, flags);
        dest.writeParcelable(pendingIntent, flags);
        dest.writeStrongBinder(callback);
        dest.writeString(tag);
    }
}
