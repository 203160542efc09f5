// Stand-in for the com.zenvoto SDK's location-based (geofence) internal (the SDK is not served), written from its one caller,
// androidx.camera.core.r_2 mode 26 (which nothing creates yet): only the location client it reads.
package tracking

import com.google.android.gms.location.FusedLocationProviderClient

class TrackingClient(val api: FusedLocationProviderClient)
