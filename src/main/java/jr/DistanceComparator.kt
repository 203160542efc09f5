// Missing project class, written from its caller (DispatchAction kind 15, which keeps the geofences nearest to the device): orders geofences by how far [location] is from their edge.
package jr

import android.location.Location
import `in`.GeofenceArea

/** [kind] is the merged-comparator selector the caller passes (4: geofences by distance to their edge). */
class DistanceComparator(val location: Location, val kind: Int) : Comparator<GeofenceArea> {
    override fun compare(a: GeofenceArea, b: GeofenceArea): Int = distanceToEdge(a).compareTo(distanceToEdge(b))

    private fun distanceToEdge(area: GeofenceArea): Double {
        val distance = FloatArray(1)
        Location.distanceBetween(location.latitude, location.longitude, area.latitude, area.longitude, distance)
        return distance[0] - area.radius
    }
}
