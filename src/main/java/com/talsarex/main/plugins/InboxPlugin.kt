/*
 * Passes inbox navigation and unread counts between the web layer and native code. openInbox turns
 * a messageId into a navigation direction and hands it to the current screen's view model, while
 * notifyUnreadMessages pushes the unread count to JavaScript listeners.
 */
package com.talsarex.main.plugins

import com.getcapacitor.annotation.CapacitorPlugin
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import kotlinx.coroutines.launch
import di.CoroutinesEntryPoint
import app.injection.ToInboxActivityDirection
import androidx.navigation.NavDirections
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.lifecycle.ActivityTracker

@CapacitorPlugin(name = "InboxPlugin")
class InboxPlugin() : Plugin() {

    @PluginMethod
    fun openInbox(call: PluginCall) {
        val entryMessageId = call.data.getString(KEY_MESSAGE_ID)
        CoroutinesEntryPoint.get().mainScope().launch {
            entryMessageId?.let {
                val navAction = startInboxActivity(it)
                ActivityTracker.getCurrentViewModel()?.navigate(navAction)
            }
        }
        // Resolves right away, before navigation runs and even when messageId is absent, in which
        // case nothing navigates.
        call.resolve()
    }

    fun startInboxActivity(entryMessageId: String): NavDirections {
        return ToInboxActivityDirection(entryMessageId)
    }

    fun notifyUnreadMessages(unreadMessages: Int) {
        val map = mapOf(
            UPDATE_UNREAD_INBOX_MESSAGES to unreadMessages,
        )
        val json = Json.encodeToString(
            MapSerializer(
                String.serializer(),
                Int.serializer(),
            ),
            map,
        )

        // For 3 unread messages the payload is {"unreadInboxMessages":3}, sent under the
        // unreadInboxMessagesUpdated event.
        notifyListeners(UPDATE_UNREAD_KEY, JSObject(json))
    }

    companion object {
        private const val KEY_MESSAGE_ID = "messageId"
        private const val UPDATE_UNREAD_INBOX_MESSAGES = "unreadInboxMessages"
        private const val UPDATE_UNREAD_KEY = "unreadInboxMessagesUpdated"
    }
}
