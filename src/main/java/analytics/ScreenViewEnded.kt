package analytics

import app.datalayer.PageView

/**
 * The settings screen, as a page view.
 */
class ScreenViewEnded : PageView
