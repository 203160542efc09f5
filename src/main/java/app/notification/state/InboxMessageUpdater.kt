package app.notification.state

import app.inbox2.InboxMessageTagUpdate
import app.inbox2.InboxMessageUpdateType
import app.inbox2.InboxMessageUpdateType.ADD
import app.inbox2.InboxMessageUpdateType.REMOVE
import kotlin.NoWhenBranchMatchedException

class InboxMessageUpdater(
    private val inboxMessageSeenUpdateEditor: MarkSeenUnopened,
    private val inboxMessageOpenedUpdateEditor: MarkOpened,
    private val inboxMessageDeletionFilter: RemoveHiddenItems
) {

    /**
     * Dispatches on the tag's ordinal, so reordering the tag enum sends updates to a different
     * list; any ordinal above 2 throws.
     */
    fun applyUpdate(update: InboxMessageTagUpdate) {
        val action = update.action
        val messageId = update.messageId
        // Tag order: seen, opened, deleted.
        when (update.tag.ordinal) {
            0 -> applyTo(inboxMessageSeenUpdateEditor.messageIds, action, messageId)
            1 -> applyTo(inboxMessageOpenedUpdateEditor.messageIds, action, messageId)
            2 -> applyTo(inboxMessageDeletionFilter.messageIds, action, messageId)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun applyTo(messageIds: MutableList<String>, action: InboxMessageUpdateType, messageId: String) {
        when (action) {
            // Adding an id that is already present appends a second copy.
            ADD -> messageIds.add(messageId)
            // Removes every copy of the id; nothing happens if it is absent.
            REMOVE -> messageIds.removeAll { it == messageId }
        }
    }
}
