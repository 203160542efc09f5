/*
 * A ConfigurationAction carrying a URL; title and type come from private fields.
 */
package app.inbox2

import java.net.URL

data class OpenExternalUrlAction (
    val id: String,
    private val title: String,
    private val type: String,
    val url: URL
) : ConfigurationAction() {
    override fun getTitle() = title
    override fun getType() = type
}
