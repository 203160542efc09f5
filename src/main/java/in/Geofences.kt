// Missing project classes, written from their callers (DispatchAction kind 15, app.geofence.TriggeringZenvotoGeofence): a Zenvoto geofence, its triggers and the trigger types.
package `in`

import org.json.JSONObject

/** When a trigger fires: on entering the area, on leaving it, or after staying in it. */
enum class TriggerType {
    ENTER,
    EXIT,
    DWELLING,
}

/** What a geofence does when [type] happens; [loiteringDelay] is the dwell time, [action] the action to run. */
data class GeofenceTrigger(
    val id: String,
    val type: TriggerType,
    val loiteringDelay: Int,
    val action: JSONObject,
)

/** A circular area: its centre, radius in metres, optional wait interval and its triggers. */
data class GeofenceArea(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Double,
    val waitInterval: Double?,
    val triggers: List<GeofenceTrigger>,
)
