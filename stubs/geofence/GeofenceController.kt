// Stand-in for the Zenvoto SDK's geofence internal (the SDK is not served). ActionTask kind 13 is the lazy initializer of
// its geofence PendingIntent (the SDK's pending-intent provider inlined: action "com.zenvoto.sdk.GEOFENCE_ACTION" for this
// package, FLAG_UPDATE_CURRENT, plus FLAG_MUTABLE from Android S on); the provider holds the context it is built in.
package geofence

import android.content.Context

class GeofenceController(val intentProvider: GeofenceIntentProvider)

class GeofenceIntentProvider(val context: Context)
