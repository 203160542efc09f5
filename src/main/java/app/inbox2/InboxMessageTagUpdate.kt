package app.inbox2

import inbox.InboxMessageTag

/**
 * Represents the ID of a message, one tag and the update to apply with that tag.
 */
data class InboxMessageTagUpdate(
    val messageId: String,
    val tag: InboxMessageTag,
    val action: InboxMessageUpdateType = InboxMessageUpdateType.ADD
) {
    companion object {
        /**
         * Both factories rely on the default action ADD, so marking as read or deleting adds a tag
         * rather than removing one.
         */
        fun markAsRead(messageId: String): InboxMessageTagUpdate =
            InboxMessageTagUpdate(messageId, InboxMessageTag.SEEN_UNOPENED)

        fun delete(messageId: String): InboxMessageTagUpdate = InboxMessageTagUpdate(
            messageId,
            InboxMessageTag.DELETED
        )
    }
}
