package com.talsarex.main.plugins

import com.getcapacitor.annotation.CapacitorPlugin
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import kotlinx.coroutines.launch
import di.CoroutinesEntryPoint
import app.injection.ToInboxActivityDirection
import navigation.NavDirections
import sz.f0_2
import sz.k0_2
import sz.o1_2
import app.lifecycle.ActivityTracker
import tz.c_2

@CapacitorPlugin(name = "InboxPlugin")
class InboxPlugin() : Plugin() {

    @PluginMethod
    fun openInbox(call: PluginCall) {
        val entryMessageId = call.data.getString(KEY_MESSAGE_ID)
        CoroutinesEntryPoint.get().mainScope().launch {
            entryMessageId?.let {
                val navAction = startInboxActivity(it)
                ActivityTracker.currentViewModel?.navigate(navAction)
            }
        }
        // Resolves at once, before navigation runs. It also resolves when messageId is missing,
        // and then nothing navigates.
        call.resolve()
    }

    fun startInboxActivity(entryMessageId: String): NavDirections {
        return ToInboxActivityDirection(entryMessageId)
    }

    /**
     * Not a plugin method, so the native side calls it to push the count to web listeners.
     */
    fun notifyUnreadMessages(unreadMessages: Int) {
        val map = mapOf(
            UPDATE_UNREAD_INBOX_MESSAGES to unreadMessages,
        )
        val json = c_2.d.b(
            f0_2(
                o1_2.a,
                k0_2.a,
                1,
            ),
            map,
        )

        // Listeners receive the count under the key unreadInboxMessages.
        notifyListeners(UPDATE_UNREAD_KEY, JSObject(json))
    }

    companion object {
        private const val KEY_MESSAGE_ID = "messageId"
        private const val UPDATE_UNREAD_INBOX_MESSAGES = "unreadInboxMessages"
        private const val UPDATE_UNREAD_KEY = "unreadInboxMessagesUpdated"
    }
}
