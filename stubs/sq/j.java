// Stand-in for Play services' LocationRequestInternal: the request with its client options.
package sq;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.LocationRequest;

public final class j implements Parcelable {
    public final LocationRequest request;
    public final Object clients;
    public final boolean hideFromAppOps;
    public final boolean forceCoarseLocation;
    public final boolean exemptFromBackgroundThrottle;
    public final boolean bypass;
    public final long maxUpdateAgeMillis;

    public j(LocationRequest request, Object clients, boolean hideFromAppOps, boolean forceCoarseLocation,
             boolean exemptFromBackgroundThrottle, boolean bypass, long maxUpdateAgeMillis) {
        this.request = request;
        this.clients = clients;
        this.hideFromAppOps = hideFromAppOps;
        this.forceCoarseLocation = forceCoarseLocation;
        this.exemptFromBackgroundThrottle = exemptFromBackgroundThrottle;
        this.bypass = bypass;
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * clients is never written, and each field goes out in plain order, whereas Play services'
     * LocationRequestInternal uses SafeParcelWriter with numbered fields and a header.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(request, flags);
        dest.writeInt(hideFromAppOps ? 1 : 0);
        dest.writeInt(forceCoarseLocation ? 1 : 0);
        dest.writeInt(exemptFromBackgroundThrottle ? 1 : 0);
        dest.writeInt(bypass ? 1 : 0);
        dest.writeLong(maxUpdateAgeMillis);
    }
}
