/*
 * Holds one inbox message: ids, title and body, times as Long values, and optional image, tags,
 * properties and actions.
 */
package app.analytics.zenvoto

data class ZenvotoInboxMessage(
    val id: String,
    val campaignId: String,
    val collapseId: String?,
    val title: String,
    val body: String,
    val imageUrl: String?,
    val receivedAt: Long,
    val updatedAt: Long?,
    val expiresAt: Long?,
    val tags: List<String>?,
    val properties: Map<String, Any>?,
    val actions: List<ZenvotoAction>?
)
