// Missing project class, written from its users (InboxViewModel, StateSyncJob): maps the inbox store's messages to the overview's list entries.
package autofill

import app.inbox2.InboxMessage
import app.inbox3.InboxOverviewMessage
import app.resources.InboxMessageMapper

class InboxStateProvider(private val inboxMessageMapper: InboxMessageMapper) {
    fun mapReceivedItems(items: List<InboxMessage>): List<InboxOverviewMessage> = items.map(inboxMessageMapper::map)
}
