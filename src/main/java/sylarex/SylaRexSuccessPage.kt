/*
 * Maps a LoadingPage view to View tracking with fixed sitegroup, content_id and page_id values for
 * the Success page.
 */
package sylarex

import app.datalayer.DatalayerMappingResult
import app.datalayer.PageMapper
import app.datalayer.PageView
import app.datalayer.TrackingMode

class SylaRexSuccessPage: PageMapper {
    override fun matches(pageView: PageView) = pageView is LoadingPage
    /**
     * map does not depend on matches being checked first. Any other view falls to else and gets an
     * empty values map.
     */
    override fun map(pageView: PageView) = when (pageView) {
        is LoadingPage -> DatalayerMappingResult(
            trackingMode = TrackingMode.View,
            values = mapOf(
                "sitegroup" to "BeautyProfileTemplate",
                "content_id" to "Skin Analysis Success Page",
                "page_id" to "Skin Analysis Success Page",
            ),
        )
        else -> DatalayerMappingResult(trackingMode = TrackingMode.View, values = emptyMap())
    }

    companion object
}
