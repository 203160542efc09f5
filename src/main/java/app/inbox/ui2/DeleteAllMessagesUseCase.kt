package app.inbox.ui2

import inbox2.DeleteInboxMessageUseCase
import inbox2.InboxObserver
import app.inbox2.InboxMessageUpdateUpdated
import app.inbox2.InboxMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first

/**
 * Use‑case that deletes **every** inbox message.
 *
 * Returns `true` if all deletions succeeded (or inbox was empty);
 * `false` if *any* deletion failed, the inbox was not in its updated state
 * or an unexpected error occurred.
 */
class DeleteAllMessagesUseCase(
  private val getInboxMessagesUseCase: InboxObserver,
  private val deleteMessageUseCase: DeleteInboxMessageUseCase,
) {

  /**
   * first() suspends until the inbox emits once, then reads only that emission.
   */
  suspend fun deleteAllMessages(): Boolean = try {
    // Grab a snapshot of the current inbox (first emission only)
    val state = getInboxMessagesUseCase.observeInbox().first()

    // Any other state returns false without deleting anything.
    if (state !is InboxMessageUpdateUpdated) {
      false   // unexpected state
    } else {
      // Deletions run one at a time in order; a failure is recorded and the remaining messages are
      // still attempted.
      val results = state.data.map { message: InboxMessage ->
        try {
          deleteMessageUseCase.deleteMessage(message)
          true          // success
        } catch (e: Exception) {
          if (e is CancellationException) throw e
          println("Error deleting message ${message.id}: ${e.message}")
          false         // fail‑one
        }
      }
      // For example, [true, false, true] gives false.
      results.isEmpty() || results.all { it }   // true if empty list OR all true
    }
  } catch (e: Exception) {
    if (e is CancellationException) throw e
    println("Unexpected error in DeleteAllMessagesUseCase: ${e.message}")
    false
  }
}
