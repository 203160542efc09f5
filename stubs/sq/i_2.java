// Stand-in for Play services' location receiver: where updates go (here a PendingIntent), with its type.
package sq;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class i_2 implements Parcelable {
    public final int type;
    public final Object listener;
    public final Object callback;
    public final PendingIntent pendingIntent;
    public final String tag;

    public i_2(int type, Object listener, Object callback, PendingIntent pendingIntent, String tag) {
        this.type = type;
        this.listener = listener;
        this.callback = callback;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only type, PendingIntent and tag are written, in plain order, not in the SafeParcel field
     * format that Play services uses.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeParcelable(pendingIntent, flags);
        dest.writeString(tag);
    }
}
