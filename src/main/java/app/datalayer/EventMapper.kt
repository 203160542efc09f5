package app.datalayer

/**
 * Turns the analytics events it accepts into datalayer values.
 */
interface EventMapper : DatalayerMapper {
    fun accepts(event: AnalyticsEvent): Boolean

    fun toEvent(event: AnalyticsEvent): DatalayerMappingResult
}
