/*
 * Feeds page views through a fixed list of page mappers and compares the mapped results. viewsFor
 * keeps every mapper whose matches accepts the page, so each expected list of one asserts that
 * exactly one mapper fired. Tab clicks go through TrackEventMapper instead, which must accept a
 * tab before it turns it into an event.
 */
package app.datalayer

import app.tracking.PageTrack
import app.tracking.TrackEventMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import sylarex.NetworkErrorPage
import sylarex.NeverMatchPageOne
import sylarex.SylaRexErrorPage
import sylarex.SylaRexErrorPage2
import sylarex.SylaRexFrontalStep1Page
import sylarex.SylaRexSuccessPage
import tabs.TabKind

class DatalayerMappingTest {
    private val pageMappers: List<PageMapper> = listOf(
        SylaRexFrontalStep1Page(), SylaRexSuccessPage(), SylaRexErrorPage(), NeverMatchPageOne(),
        listeners.PageViewMapper(0), listeners.PageViewMapper(2),
    )

    /**
     * Order follows the mapper list, so two matching mappers would give two results in list order.
     */
    private fun viewsFor(pageView: PageView) =
        pageMappers.filter { it.matches(pageView) }.map { it.map(pageView) }

    /**
     * A view result puts the same id into both content_id and page_id.
     */
    private fun view(sitegroup: String, id: String) = DatalayerMappingResult(
        TrackingMode.View, mapOf("sitegroup" to sitegroup, "content_id" to id, "page_id" to id),
    )

    @Test
    fun skinAnalysisPagesBecomeOneViewEach() {
        // Neither this page nor the SDK error page below is matched by more than one of the six
        // mappers.
        assertEquals(listOf(view("BeautyProfileTemplate", "Skin Analysis Frontal Step 1 Page")), viewsFor(NetworkErrorPage.INSTANCE))
        assertEquals(
            listOf(view("BeautyProfileTemplate", "Skin Analysis SDK Init Error Page")),
            viewsFor(SylaRexErrorPage2(app.raltavel.SdkErrorType.INITIALISATION)),
        )
    }

    @Test
    fun scannerAndSettingsPagesUseTheirOwnTemplates() {
        assertEquals(listOf(view("ScannerPage", "Homepage.Scanner.Intro")), viewsFor(PageTrack("Intro", "Intro")))
        assertEquals(listOf(view("SettingsPageTemplate", "Settings Page")), viewsFor(analytics.ScreenViewEnded()))
    }

    @Test
    fun aTabClickIsALinkEventWithItsPosition() {
        val mapper = TrackEventMapper(1)
        // accepts is checked first because toEvent is only meant for tabs the mapper accepts.
        assertEquals(true, mapper.accepts(TabKind.Cart))
        // The event carries a tap, the tab's name as object, the tab bar as element, and the tab's
        // position.
        assertEquals(
            DatalayerMappingResult(
                TrackingMode.Event,
                mapOf("interaction_type" to "tap", "interaction_object" to "Cart", "interaction_element" to "Tab Bar", "interaction_position" to "P5"),
            ),
            mapper.toEvent(TabKind.Cart),
        )
    }
}
