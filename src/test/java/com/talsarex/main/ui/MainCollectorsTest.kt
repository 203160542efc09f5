/*
 * Checks two collectors of the main activity through a simulated web app. A route update sent by
 * the web moves the bottom navigation's selection. A new inbox state pushed into the message store
 * yields an unread-count event for the web.
 */
package com.talsarex.main.ui

import app.inbox2.InboxMessage
import app.inbox2.InboxMessageUpdateLoaded
import com.getcapacitor.JSObject
import com.talsarex.main.R
import inbox.InboxMessageStore
import inbox.InboxMessageTag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import run.WebApp
import run.settle

/** MainActivity's collectors: the web's route selects the tab, the inbox's unread count reaches the web. */
@RunWith(RobolectricTestRunner::class)
class MainCollectorsTest {

    @Test
    fun aWebRouteUpdateSelectsItsTab() {
        val web = WebApp()
        // The call must resolve before settling lets the collector apply the route to the tab bar.
        assertTrue(web.call("RoutesPlugin", "updateRoute", """{"route":"wishlist"}""")!!.resolved)
        settle()
        assertEquals(R.id.action_wishlist, web.main.binding.bottomNavigation.selectedItemId)
    }

    @Test
    fun theUnreadInboxCountReachesTheWeb() {
        val web = WebApp()
        val updates = web.listen("InboxPlugin", "unreadInboxMessagesUpdated")
        fun message(id: String, tags: List<InboxMessageTag>) =
            InboxMessage(id, "c", null, "t", "b", null, 0L, null, tags, null, null)
        (web.component.inboxMessageStoreProvider.get() as InboxMessageStore).state.value =
            InboxMessageUpdateLoaded(listOf(message("1", listOf(InboxMessageTag.OPENED)), message("2", emptyList())))
        settle()
        // Of the two messages, only the one without the OPENED tag counts as unread, so the latest
        // event carries 1.
        assertEquals(1, JSObject(updates.last()).getInteger("unreadInboxMessages"))
    }
}
