/*
 * Holds a single inbox message store as its only field.
 */
package inbox2

import inbox.InboxMessageStore

class InboxRepositoryHolder(
    val inboxRepository: InboxMessageStore
)
