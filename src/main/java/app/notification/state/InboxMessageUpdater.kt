/*
 * Applies one tag update to one of three message id lists, picked by the tag's ordinal: seen,
 * opened or deleted. Each list belongs to its editor object and is changed in place; ADD appends
 * the id and REMOVE drops every copy of it.
 */
package app.notification.state

import app.inbox2.InboxMessageTagUpdate
import app.inbox2.InboxMessageUpdateType
import app.inbox2.InboxMessageUpdateType.ADD
import app.inbox2.InboxMessageUpdateType.REMOVE
import kotlin.NoWhenBranchMatchedException

class InboxMessageUpdater(
    val seenUpdateEditor: MarkSeenUnopened,
    val openedUpdateEditor: MarkOpened,
    val deletionFilter: RemoveHiddenItems
) {

    fun applyUpdate(update: InboxMessageTagUpdate) {
        val action = update.action
        val messageId = update.messageId
        // Tag order: seen, opened, deleted.
        when (update.tag.ordinal) {
            0 -> applyTo(seenUpdateEditor.messageIds, action, messageId)
            1 -> applyTo(openedUpdateEditor.messageIds, action, messageId)
            2 -> applyTo(deletionFilter.messageIds, action, messageId)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun applyTo(messageIds: MutableList<String>, action: InboxMessageUpdateType, messageId: String) {
        when (action) {
            // No duplicate check, so adding an id twice stores it twice; one REMOVE still clears
            // both.
            ADD -> messageIds.add(messageId)
            REMOVE -> messageIds.removeAll { it == messageId }
        }
    }
}
