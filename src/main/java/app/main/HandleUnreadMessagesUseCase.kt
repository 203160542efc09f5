package app.main

import app.inbox2.InboxMessageUpdateLoaded
import app.inbox2.InboxMessageUpdateUpdated
import app.plugin.PluginProvider
import com.talsarex.main.plugins.InboxPlugin
import inbox.InboxMessageTag
import inbox2.InboxObserver

/**
 * Sends the number of unread inbox messages (those not tagged OPENED) to the web app on each
 * inbox update; an idle inbox counts 0.
 */
class HandleUnreadMessagesUseCase(
    private val inboxObserver: InboxObserver,
    private val pluginProvider: PluginProvider
) {
    suspend operator fun invoke() {
        inboxObserver.observeInbox().collect { state ->
            val messages = when (state) {
                is InboxMessageUpdateLoaded -> state.data.orEmpty()
                is InboxMessageUpdateUpdated -> state.data
                else -> emptyList()
            }
            val unread = messages.count { InboxMessageTag.OPENED !in it.tags }
            pluginProvider.getPluginInstance(InboxPlugin::class)?.notifyUnreadMessages(unread)
        }
    }
}
