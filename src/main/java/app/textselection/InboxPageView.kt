package app.textselection

import app.datalayer.PageView

/**
 * The inbox overview screen, as a page view.
 */
data object InboxPageView : PageView
