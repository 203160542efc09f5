/*
 * Feeds push messages to DouglasMessagingService as built RemoteMessages, then has WebApp call
 * InboxPlugin's openInbox and reads the texts of the InboxActivity it starts. A known message id
 * opens that message's detail and lowers the unread count reported to the web; an unknown id shows
 * the list. The last test puts a message straight into the InboxMessageStore and checks that an
 * OPENED tag update leaves its tags empty.
 */
package com.talsarex.inbox.ui

import app.inbox2.InboxMessage
import app.inbox2.InboxMessageTagUpdate
import app.inbox2.InboxMessageUpdateLoaded
import com.getcapacitor.JSObject
import com.google.firebase.messaging.RemoteMessage
import com.talsarex.push.DouglasMessagingService
import inbox.InboxMessageStore
import inbox.InboxMessageTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import run.WebApp
import run.click
import run.settle

/** The inbox the web app opens: the push messages the engage SDK kept for it, each message's detail. */
@RunWith(RobolectricTestRunner::class)
class InboxTest {

    private fun receivePush(id: String, title: String, body: String) {
        // Besides the id, title and body, the data carries ems_msg and, under u, a JSON object
        // whose legalText the detail screen shows.
        val push = RemoteMessage.Builder("app@fcm").setData(
            mapOf("ems_msg" to "true", "message_id" to id, "title" to title, "body" to body, "u" to """{"legalText":"Valid until 31.07."}""")
        ).build()
        // A new service instance handles each push, and settle lets its work reach the inbox
        // before the next step.
        Robolectric.buildService(DouglasMessagingService::class.java).create().get().onMessageReceived(push)
        settle()
    }

    /**
     * Settles before reading, so the texts reflect the latest state.
     */
    private fun texts(activity: InboxActivity): List<String> = settle().let { run.texts(activity) }

    @Test
    fun anInboxOpenedForAPushMessageShowsItsDetailAndCountsItAsRead() {
        val web = WebApp()
        val unread = web.listen("InboxPlugin", "unreadInboxMessagesUpdated")
        receivePush("m-1", "Summer sale", "All fragrances -20 %")
        receivePush("m-2", "Your order", "Your parcel is on its way")
        assertTrue(web.call("InboxPlugin", "openInbox", """{"messageId":"m-2"}""")!!.resolved)
        val detail = texts(web.open(InboxActivity::class.java))
        // The detail shows the title upper-cased, and the other message's body must not appear on
        // it.
        assertTrue(detail.toString(), detail.containsAll(listOf("YOUR ORDER", "Your parcel is on its way", "Valid until 31.07.")))
        assertTrue(detail.toString(), "All fragrances -20 %" !in detail)
        repeat(5) { settle() }
        // Two messages were pushed and one was opened, so the last unread count sent to the web is
        // 1.
        assertEquals(1, JSObject(unread.last()).getInteger("unreadInboxMessages"))
    }

    @Test
    fun anInboxOpenedForAnUnknownMessageListsTheMessagesAndATapOpensOne() {
        val web = WebApp()
        receivePush("m-1", "Summer sale", "All fragrances -20 %")
        // m-0 was never pushed, so the inbox shows the message list instead of a detail.
        assertTrue(web.call("InboxPlugin", "openInbox", """{"messageId":"m-0"}""")!!.resolved)
        val inbox = web.open(InboxActivity::class.java)
        assertTrue(texts(inbox).toString(), "All fragrances -20 %" in texts(inbox))
        click(inbox, "All fragrances -20 %")
        assertTrue(texts(inbox).toString(), "SUMMER SALE" in texts(inbox))
    }

    @Test
    fun aTagTheInboxRefusesKeepsTheMessagesShown() {
        val store = WebApp().component.inboxMessageStoreProvider.get() as InboxMessageStore
        settle()
        // The loaded state is set directly with one message that has no tags.
        store.state.value = InboxMessageUpdateLoaded(listOf(InboxMessage("m-0", "c", null, "t", "b", null, 0L, null, emptyList(), null, null)))
        store.updateMessage(InboxMessageTagUpdate("m-0", InboxMessageTag.OPENED))
        repeat(5) { settle() }
        // After the update, the message is still listed and its tag list is still empty.
        assertEquals(listOf(emptyList<InboxMessageTag>()), (store.state.value as InboxMessageUpdateLoaded).data!!.map { it.tags })
    }
}
