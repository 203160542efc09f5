/*
 * Immutable result that pairs a list of geofence groups with a refresh-radius ratio. Equality and
 * hashing use both fields, so a response compares by its contents rather than by identity.
 */
package app.geofence;

import java.util.ArrayList;

public final class GeofenceResponse {
    public final ArrayList geofenceGroups;
    public final double refreshRadiusRatio;

    public GeofenceResponse(ArrayList geofenceGroups, double refreshRadiusRatio) {
        this.geofenceGroups = geofenceGroups;
        this.refreshRadiusRatio = refreshRadiusRatio;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches Double.hashCode, so equal responses always hash alike.
            return (obj instanceof GeofenceResponse) && this.geofenceGroups.equals(((GeofenceResponse) obj).geofenceGroups) && Double.compare(this.refreshRadiusRatio, ((GeofenceResponse) obj).refreshRadiusRatio) == 0;
        }
        return true;
    }

    public final int hashCode() {
        return Double.hashCode(this.refreshRadiusRatio) + (this.geofenceGroups.hashCode() * 31);
    }

    public final String toString() {
        return "GeofenceResponse(geofenceGroups=" + this.geofenceGroups + ", refreshRadiusRatio=" + this.refreshRadiusRatio + ')';
    }
}
