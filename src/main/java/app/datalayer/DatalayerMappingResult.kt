package app.datalayer

/**
 * params may hold null values, and DatalayerTracker.send drops them before sending.
 */
data class DatalayerMappingResult(
    val trackingMode: TrackingMode,
    val params: Map<String, Any?>,
)
