package app.datalayer

/**
 * Takes page views and analytics events from the screens.
 */
interface Tracker {
    fun track(pageView: PageView)

    fun track(event: AnalyticsEvent)
}
