// Stand-in for the com.zenvoto SDK's message inbox (its servers can't be had): this install's inbox, kept in memory by the SDK's container, with the tags set on each message.
// It holds the push messages the SDK handled, under their message_id: the id the app's opened-push path looks up in the inbox.
package app.inbox

import app.analytics.zenvoto.ZenvotoInboxMessage
import com.zenvoto.core.api.result.CompletionListener
import org.json.JSONObject

object InboxAccess {
    /** The inbox of the SDK that PushSdk.setup made; fails before setup, as the SDK does. */
    @JvmStatic
    fun messageInbox(): MessageInbox = (pushsdk.PushSdk.container ?: throw IllegalStateException("Zenvoto SDK is not set up")).messageInbox

    class MessageInbox {
        private val messages = mutableListOf<ZenvotoInboxMessage>()

        /** Keeps a push message that has a message_id, newest first, with its custom data "u" as its properties; a message id kept before is replaced. */
        fun receive(data: Map<String, String>) {
            val id = data["message_id"] ?: return
            val custom = data["u"]?.let { runCatching { JSONObject(it) }.getOrNull() }
            val message = ZenvotoInboxMessage(
                id, data["ems.multichannel_id"].orEmpty(), id, data["title"].orEmpty(), data["body"].orEmpty(), data["image_url"],
                System.currentTimeMillis() / 1000, null, null, emptyList(), custom?.keys()?.asSequence()?.associateWith { custom.get(it) }, null
            )
            synchronized(messages) {
                messages.removeAll { it.id == id }
                messages.add(0, message)
            }
        }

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
