package app.datalayer

/**
 * Turns the page views it matches into datalayer values.
 */
interface PageMapper : DatalayerMapper {
    fun matches(pageView: PageView): Boolean

    fun map(pageView: PageView): DatalayerMappingResult
}
