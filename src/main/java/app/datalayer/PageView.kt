package app.datalayer

/**
 * A screen the user has seen. Tracker.track hands it to the page mappers, which turn it into
 * datalayer values.
 */
interface PageView
