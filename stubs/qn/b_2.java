// Stand-in for the Zenvoto SDK's geofence internal (the SDK is not served): keeps the fetched geofence response and whether geofencing is on.
package qn;

import com.zenvoto.core.api.result.CompletionListener;

public final class b_2 {
    /** The last fetched geofence response (app.geofence.GeofenceResponse), or null. */
    public Object l;
    public boolean enabled;

    /** Turns geofencing on for the fetched response and tells the listener. */
    public void enable(CompletionListener listener) {
        enabled = true;
        if (listener != null) {
            listener.onCompleted(null);
        }
    }
}
