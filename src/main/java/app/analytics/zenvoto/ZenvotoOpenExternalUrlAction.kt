/*
 * A ZenvotoAction that also carries a URL already parsed as java.net.URL.
 */
package app.analytics.zenvoto

import java.net.URL

data class ZenvotoOpenExternalUrlAction(override val id: String, override val title: String, override val type: String, val url: URL) : ZenvotoAction()
