/*
 * Maps a ServerErrorPage view to View tracking with fixed sitegroup, content_id and page_id values
 * for the Left Step 2 page.
 */
package sylarex

import app.datalayer.DatalayerMappingResult
import app.datalayer.PageMapper
import app.datalayer.PageView
import app.datalayer.TrackingMode

class SylaRexLeftStep2Page: PageMapper {
    override fun matches(pageView: PageView) = pageView is ServerErrorPage
    /**
     * map does not depend on matches being checked first. Any other view falls to else and gets an
     * empty values map.
     */
    override fun map(pageView: PageView) = when (pageView) {
        is ServerErrorPage -> DatalayerMappingResult(
            trackingMode = TrackingMode.View,
            values = mapOf(
                "sitegroup" to "BeautyProfileTemplate",
                "content_id" to "Skin Analysis Left Step 2 Page",
                "page_id" to "Skin Analysis Left Step 2 Page",
            ),
        )
        else -> DatalayerMappingResult(trackingMode = TrackingMode.View, values = emptyMap())
    }

    companion object
}
