package sylarex

import app.datalayer.DatalayerMappingResult
import app.datalayer.PageMapper
import app.datalayer.PageView
import app.datalayer.TrackingMode
import app.raltavel.SdkErrorType

class SylaRexErrorPage: PageMapper {
    /**
     * Only SylaRexErrorPage2 matches; any other view gets View tracking with an empty map.
     */
    override fun matches(pageView: PageView) = pageView is SylaRexErrorPage2
    override fun map(pageView: PageView) = when (pageView) {
        is SylaRexErrorPage2 -> DatalayerMappingResult(
            trackingMode = TrackingMode.View,
            values = mapOf(
                "sitegroup" to "BeautyProfileTemplate",
                "content_id" to when (pageView.errorType) {
                    // These when expressions have no else, so adding a SdkErrorType
                    // constant fails to compile until it is mapped here and below.
                    SdkErrorType.INITIALISATION -> "Skin Analysis SDK Init Error Page"
                    SdkErrorType.ANALYZATION -> "Skin Analysis SDK General Error Page"
                },
                "page_id" to when (pageView.errorType) {
                    SdkErrorType.INITIALISATION -> "Skin Analysis SDK Init Error Page"
                    SdkErrorType.ANALYZATION -> "Skin Analysis SDK General Error Page"
                },
            ),
        )
        else -> DatalayerMappingResult(trackingMode = TrackingMode.View, values = emptyMap())
    }

    companion object
}
