/*
 * Page mapper whose matches is false for every view. Its map still returns View tracking with an
 * empty values map.
 */
package sylarex

import app.datalayer.DatalayerMappingResult
import app.datalayer.PageMapper
import app.datalayer.PageView
import app.datalayer.TrackingMode

class NeverMatchPageSix: PageMapper {
    override fun matches(pageView: PageView) = false
    override fun map(pageView: PageView): DatalayerMappingResult {
        return DatalayerMappingResult(trackingMode = TrackingMode.View, values = emptyMap())
    }

    companion object
}
