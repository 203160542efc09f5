/*
 * Marks an inbox message as deleted by adding a DELETED tag update to the store, rather than
 * removing the message itself.
 */
package inbox2

import app.inbox2.InboxMessage
import app.inbox2.InboxMessageTagUpdate
import inbox.InboxMessageStore
import inbox.InboxMessageTag

/**
 * This class deals with deleting messages from the inbox
 */
class DeleteInboxMessageUseCase(private val inboxRepository : InboxMessageStore) {



    suspend fun deleteMessage(message: InboxMessage) {
        // A message that already has the DELETED tag returns early, so the store gets no repeated
        // update.
        val deleteTag = message.tags.firstOrNull {
            it == InboxMessageTag.DELETED
        }
        if(deleteTag != null) {
            return
        }
        val deleteAction =  InboxMessageTagUpdate(messageId = message.id,
            tag = InboxMessageTag.DELETED)
        inboxRepository.updateMessage(deleteAction)
    }
}
