package app.datalayer

/**
 * A page of the skin analysis flow; it is tracked like any other page view.
 */
interface Page : PageView
