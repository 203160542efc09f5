package sylarex

import app.datalayer.AnalyticsEvent
import app.datalayer.PageView
import app.datalayer.Tracker

/**
 * Both when blocks have only an else branch, so kind does not change what either track does.
 */
class PageEventHandler(val kind: Int) : Tracker {

    private fun onEventD(event: AnalyticsEvent) {
    }

    private fun onEventE(event: AnalyticsEvent) {
    }

    private fun onEventF(event: AnalyticsEvent) {
    }

    private fun onEventC(event: AnalyticsEvent) {
    }

    override fun track(pageView: PageView) {
        when (kind) {
            else -> {
            }
        }
    }

    override fun track(event: AnalyticsEvent) {
        when (kind) {
            else -> {
            }
        }
    }
}
