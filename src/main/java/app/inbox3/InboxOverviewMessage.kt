/*
 * Holds one inbox list entry: its summary text, receipt time in two forms, tags, an unopened flag
 * and an optional collapse id.
 */
package app.inbox3

import app.resources.ReceivedSince
import inbox.InboxMessageTag

data class InboxOverviewMessage(
    val id: String,
    val title: String,
    val body: String,
    val imageUrl: String?,
    val receivedAt: Long,
    val receivedSince: ReceivedSince,
    val tags: List<InboxMessageTag>,
    val unopened: Boolean,
    val collapseId: String?
)
