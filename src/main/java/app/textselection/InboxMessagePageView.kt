package app.textselection

import app.datalayer.PageView

/**
 * One opened inbox message, as a page view.
 */
data object InboxMessagePageView : PageView
