package app.datalayer

/**
 * A user action to report. Tracker.track hands it to the event mappers.
 */
interface AnalyticsEvent
