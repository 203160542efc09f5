/*
 * Wraps one InboxDetailMessage as a data-class state value with equality and copy.
 */
package app.inbox4

import app.inbox3.InboxDetailMessage

data class InboxMessageDetailState(
  val inboxDetailMessage: InboxDetailMessage,
)
