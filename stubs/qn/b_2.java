// Stand-in for the Zenvoto SDK's geofence internal (the SDK is not served): keeps the fetched geofence response, whether geofencing is on, and the geofences registered for the device's location.
package qn;

import android.location.Location;

import com.zenvoto.core.api.result.CompletionListener;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    /** The last fetched geofence response (app.geofence.GeofenceResponse), or null. */
    public Object l;
    public boolean enabled;
    /** The device location at the last geofence refresh, or null. */
    public Location currentLocation;
    /** The geofences kept for that location: the nearest ones and the refresh area. */
    public List nearestGeofences;
    /** The geofences handed to the device; kept here, as no geofencing service can be had. */
    public List registeredGeofences = new ArrayList();

    /** Turns geofencing on for the fetched response and tells the listener. */
    public void enable(CompletionListener listener) {
        enabled = true;
        if (listener != null) {
            listener.onCompleted(null);
        }
    }

    /** Replaces the registered geofences with [geofences]. */
    public void registerGeofences(List geofences) {
        registeredGeofences = new ArrayList(geofences);
    }
}
