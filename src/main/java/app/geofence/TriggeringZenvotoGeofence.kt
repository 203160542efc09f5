/*
 * Pairs a geofence id with a TriggerType; equality compares both fields.
 */
package app.geofence

import `in`.TriggerType

internal data class TriggeringZenvotoGeofence(
    val geofenceId: String,
    val triggerType: TriggerType,
)
