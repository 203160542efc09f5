// Stand-in for the com.zenvoto SDK's message inbox (its servers can't be had): this install's inbox, kept in memory, with the tags set on each message.
package app.inbox

import app.analytics.zenvoto.ZenvotoInboxMessage
import com.zenvoto.core.api.result.CompletionListener

object InboxAccess {
    private val inbox = MessageInbox()

    @JvmStatic
    fun messageInbox(): MessageInbox = inbox

    class MessageInbox {
        private val messages = mutableListOf<ZenvotoInboxMessage>()

        /** Hands the messages as they are now to resultListener (an error is never raised here). */
        fun fetchMessages(resultListener: (List<ZenvotoInboxMessage>?, Throwable?) -> Unit) {
            val snapshot = synchronized(messages) { messages.toList() }
            resultListener(snapshot, null)
        }

        fun addTag(tag: String, messageId: String, completionListener: CompletionListener) =
            retag(messageId, completionListener) { tags -> if (tag in tags) tags else tags + tag }

        fun removeTag(tag: String, messageId: String, completionListener: CompletionListener) =
            retag(messageId, completionListener) { tags -> tags - tag }

        /** An unknown message id fails, as the SDK's server answers it. */
        private fun retag(messageId: String, completionListener: CompletionListener, change: (List<String>) -> List<String>) {
            val error = synchronized(messages) {
                val index = messages.indexOfFirst { it.id == messageId }
                if (index < 0) {
                    IllegalArgumentException("No inbox message with id $messageId")
                } else {
                    messages[index] = messages[index].let { it.copy(tags = change(it.tags.orEmpty())) }
                    null
                }
            }
            completionListener.onCompleted(error)
        }
    }
}
