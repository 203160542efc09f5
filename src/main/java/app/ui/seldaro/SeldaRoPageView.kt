package app.ui.seldaro

import app.datalayer.PageContent

/**
 * Equality and hashing depend on contentId alone.
 */
data class SeldaRoPageView(val contentId: String) : PageContent
