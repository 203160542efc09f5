/*
 * A ConfigurationAction returning its title and type from private fields.
 */
package app.inbox2

data class DismissAction(
    val id: String,
    private val title: String,
    private val type: String
): ConfigurationAction() {
    override fun getTitle() = title
    override fun getType() = type
}
