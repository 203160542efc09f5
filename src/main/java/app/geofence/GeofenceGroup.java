/*
 * Immutable value object holding a group id, a wait interval and a list of geofences. Equality and
 * hashing use all three fields, so two groups built from equal values behave as one key in
 * hash-based collections.
 */
package app.geofence;

import java.util.ArrayList;

public final class GeofenceGroup {
    public final String id;
    public final Double waitInterval;
    public final ArrayList geofences;

    public GeofenceGroup(String id, Double waitInterval, ArrayList geofences) {
        this.id = id;
        this.waitInterval = waitInterval;
        this.geofences = geofences;
    }

    public final boolean equals(Object obj) {
        // The identity check comes first, so comparing an instance with itself skips the three
        // field comparisons.
        if (this != obj) {
            return (obj instanceof GeofenceGroup) && this.id.equals(((GeofenceGroup) obj).id) && this.waitInterval.equals(((GeofenceGroup) obj).waitInterval) && this.geofences.equals(((GeofenceGroup) obj).geofences);
        }
        return true;
    }

    public final int hashCode() {
        // Computes ((id*31)+waitInterval)*31+geofences. For example, hashes 1, 2 and 3 give
        // (31+2)*31+3 = 1026, and equal groups always produce the same value.
        return this.geofences.hashCode() + ((this.waitInterval.hashCode() + (this.id.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "GeofenceGroup(id=" + this.id + ", waitInterval=" + this.waitInterval + ", geofences=" + this.geofences + ')';
    }
}
