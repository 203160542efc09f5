/*
 * An inbox message action whose id, title and type override ZenvotoAction's.
 */
package app.analytics.zenvoto

data class ZenvotoDismissAction(override val id: String, override val title: String, override val type: String) : ZenvotoAction()
