/*
 * Immutable inbox message record holding content, timing, tags, optional properties and optional
 * actions; withTags builds a copy that differs only in its tags.
 */
package app.inbox2

import inbox.InboxMessageTag

data class InboxMessage(
    val id: String,
    val campaignId: String,
    val collapseId: String?,
    val title: String,
    val body: String,
    val imageUrl: String?,
    val receivedAt: Long,
    val expiresAt: Long?,
    val tags: List<InboxMessageTag>,
    val properties: Map<String, String>?,
    val actions: List<ConfigurationAction>?
) {
    /**
     * Passes every other field through unchanged in constructor order, so any field added to the
     * class must be added here too.
     */
    fun withTags(tags: List<InboxMessageTag>): InboxMessage {
        return InboxMessage(
            id,
            campaignId,
            collapseId,
            title,
            body,
            imageUrl,
            receivedAt,
            expiresAt,
            tags,
            properties,
            actions
        )
    }
}
