package app.datalayer

/**
 * values may hold null values, and DatalayerTracker.send drops them before sending.
 */
data class DatalayerMappingResult(
    val trackingMode: TrackingMode,
    val values: Map<String, Any?>,
)
