/*
 * Maps a TimeoutErrorPage view to View tracking with fixed sitegroup, content_id and page_id
 * values for the Results Overview page.
 */
package sylarex

import app.datalayer.DatalayerMappingResult
import app.datalayer.PageMapper
import app.datalayer.PageView
import app.datalayer.TrackingMode

class SylaRexResultsOverviewPage: PageMapper {
    override fun matches(pageView: PageView) = pageView is TimeoutErrorPage
    /**
     * map does not depend on matches being checked first. Any other view falls to else and gets an
     * empty values map.
     */
    override fun map(pageView: PageView) = when (pageView) {
        is TimeoutErrorPage -> DatalayerMappingResult(
            trackingMode = TrackingMode.View,
            values = mapOf(
                "sitegroup" to "BeautyProfileTemplate",
                "content_id" to "Skin Analysis Results Overview Page",
                "page_id" to "Skin Analysis Results Overview Page",
            ),
        )
        else -> DatalayerMappingResult(trackingMode = TrackingMode.View, values = emptyMap())
    }

    companion object
}
