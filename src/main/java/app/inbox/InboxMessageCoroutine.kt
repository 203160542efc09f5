package app.inbox

import app.inbox2.InboxMessage
import app.inbox2.InboxMessageTagUpdate
import inbox.InboxMessageTag

/** Delete message. */
suspend fun InboxViewModel.deleteMessage(inboxMessage: InboxMessage) {
    deleteMessageUseCase.deleteMessage(inboxMessage)
}

/** Mark message as opened, unless it already carries the opened tag. */
suspend fun InboxViewModel.markMessageAsOpened(inboxMessage: InboxMessage) {
    // Only the tags on this local message copy are checked, so an already opened message sends no
    // repeat update.
    if (inboxMessage.tags.none { it == InboxMessageTag.OPENED }) {
        // Goes straight to the use case's repository.
        markMessageAsOpenedUseCase.inboxRepository.updateMessage(
            InboxMessageTagUpdate(
                messageId = inboxMessage.id,
                tag = InboxMessageTag.OPENED
            )
        )
    }
}

/** Mark message as seen, unless it already carries the seen tag. */
suspend fun InboxViewModel.markMessageAsSeen(inboxMessage: InboxMessage) {
    // Only the SEEN_UNOPENED tag suppresses this, so a message tagged OPENED is still marked seen.
    if (inboxMessage.tags.none { it == InboxMessageTag.SEEN_UNOPENED }) {
        markMessageAsSeenUseCase.inboxRepository.updateMessage(
            InboxMessageTagUpdate(
                messageId = inboxMessage.id,
                tag = InboxMessageTag.SEEN_UNOPENED
            )
        )
    }
}
