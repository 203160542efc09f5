/*
 * A SeldaRo page view, identified only by its content id.
 */
package app.ui.seldaro

import app.datalayer.PageView

data class SeldaRoPageView(val contentId: String) : PageView
