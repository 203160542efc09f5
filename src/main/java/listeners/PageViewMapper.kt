package listeners

import analytics.ScreenViewEnded
import app.datalayer.DatalayerMappingResult
import app.datalayer.PageMapper
import app.datalayer.PageView
import app.datalayer.TrackingMode
import app.textselection.InboxMessagePageView
import app.textselection.InboxPageView
import app.tracking.LayerTrack
import app.tracking.PageTrack
import app.tracking.TrackEvent
import app.ui.seldaro.SeldaRoPageView

/**
 * Maps a page view to its datalayer tracking properties; [type] selects which kind of page is handled.
 */
class PageViewMapper(val type: Int) : PageMapper {
    /**
     * Type 0 matches ScreenViewEnded, 1 SeldaRoPageView, 2 PageTrack or LayerTrack
     * and 3 InboxMessagePageView. Any other value, negatives included, falls through to
     * InboxPageView.
     */
    override fun matches(pageView: PageView): Boolean = when (type) {
        0 -> pageView is ScreenViewEnded
        1 -> pageView is SeldaRoPageView
        2 -> pageView is PageTrack || pageView is LayerTrack
        3 -> pageView is InboxMessagePageView
        else -> pageView is InboxPageView
    }

    /**
     * Each branch follows matches for the same type. A page view of the wrong kind gets View mode
     * with empty properties, except type 2, which reports Unspecified.
     */
    override fun map(pageView: PageView): DatalayerMappingResult {
        if (type == 0) {
            val props: Map<String, String> = if (pageView is ScreenViewEnded) {
                mapOf(
                    "sitegroup" to "SettingsPageTemplate",
                    "content_id" to "Settings Page",
                    "page_id" to "Settings Page",
                )
            } else {
                emptyMap()
            }
            return DatalayerMappingResult(TrackingMode.View, props)
        }
        if (type == 1) {
            // Beauty Mirror pages use their own contentId for both content_id and page_id. The
            // other templates use fixed labels.
            val props: Map<String, String> = if (pageView is SeldaRoPageView) {
                mapOf(
                    "sitegroup" to "Beauty Mirror",
                    "content_id" to pageView.contentId,
                    "page_id" to pageView.contentId,
                )
            } else {
                emptyMap()
            }
            return DatalayerMappingResult(TrackingMode.View, props)
        }
        if (type == 3) {
            val props: Map<String, String> = if (pageView !is InboxMessagePageView) {
                emptyMap()
            } else {
                mapOf(
                    "sitegroup" to "InboxMessagePageTemplate",
                    "content_id" to "Inbox Message Page",
                    "page_id" to "Inbox Message Page",
                )
            }
            return DatalayerMappingResult(TrackingMode.View, props)
        }
        // Any type outside 0 to 3 lands here, matching the else branch of matches.
        if (type != 2) {
            val props: Map<String, String> = if (pageView !is InboxPageView) {
                emptyMap()
            } else {
                mapOf(
                    "sitegroup" to "InboxPageTemplate",
                    "content_id" to "Inbox Page",
                    "page_id" to "Inbox Page",
                )
            }
            return DatalayerMappingResult(TrackingMode.View, props)
        }
        val mode: TrackingMode
        val props: Map<String, Any>
        if (!matches(pageView)) {
            mode = TrackingMode.Unspecified
            props = emptyMap()
        } else {
            mode = TrackingMode.View
            // An accepted view that is not a TrackEvent still counts as a View, just with no
            // properties.
            props = (pageView as? TrackEvent)?.properties ?: emptyMap()
        }
        return DatalayerMappingResult(mode, props)
    }
}
