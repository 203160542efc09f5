/*
 * Immutable push message record, in which the nullable fields are optional and the timestamps are
 * Long values.
 */
package push.message

data class Message(
    val id: String,
    val campaignId: String,
    val collapseId: String?,
    val title: String,
    val body: String,
    val imageUrl: String?,
    val imageAltText: String?,
    val receivedAt: Long,
    val updatedAt: Long?,
    val expiresAt: Long?,
    val tags: List<String>?,
    val properties: Map<String, String>?,
    val actions: List<String>?,
)
