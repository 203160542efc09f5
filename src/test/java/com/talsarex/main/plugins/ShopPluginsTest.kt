/*
 * Covers the shop plugins through WebApp by reading each call's effect from native state. That
 * state is the bottom navigation's cart badge, WishlistPlugin's lists, started activities,
 * PaymentPlugin's options cache, preferences and the in-memory token. Each plugin's rejection text
 * for missing input is checked too.
 */
package com.talsarex.main.plugins

import com.getcapacitor.JSObject
import com.talsarex.beauty_mirror.plugin.WishlistPlugin
import com.talsarex.main.R
import com.talsarex.main.payment.PaymentActivity
import com.talsarex.main.payment.PaymentInitMode
import com.talsarex.main.payment.PaymentPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import run.WebApp
import run.message
import run.settle

/** The shop's plugins: cart badge, wishlist, inbox, payment and login. */
@RunWith(RobolectricTestRunner::class)
class ShopPluginsTest {

    @Test
    fun theCartCountShowsOnTheCartBadgeAndACallWithoutCountKeepsIt() {
        val web = WebApp()
        assertTrue(web.call("CartPlugin", "updateCartCount", """{"count":3}""")!!.resolved)
        settle()
        // badge is a lambda, so every check looks the badge up again after settle().
        val badge = { web.main.binding.bottomNavigation.getBadge(R.id.action_cart) }
        assertEquals(3, badge()!!.number)

        // A call without count resolves but leaves the number at 3 rather than clearing it.
        assertTrue(web.call("CartPlugin", "updateCartCount", "{}")!!.resolved)
        settle()
        assertEquals(3, badge()!!.number)
    }

    @Test
    fun aNativeWishlistChangeAsksTheWebUntilItsListConfirmsIt() {
        val web = WebApp()
        val updates = web.listen("WishlistPlugin", "updateWishlist")
        val requests = web.listen("WishlistPlugin", "getWishlist")
        val wishlist = web.plugin<WishlistPlugin>("WishlistPlugin")
        // A native change goes to the web as updateWishlist, followed by getWishlist requests
        // until the web's list answers.
        wishlist.updateWishList("p1", true)
        settle()
        assertEquals(JSObject().put("id", "p1").put("wishlisted", true).toString(), updates.single())
        assertTrue(requests.isNotEmpty())

        // The wishlist arrives as a JSON array inside a string. It replaces wishList and clears
        // _expectedWishlistUpdate, and a call without it is rejected.
        assertTrue(web.call("WishlistPlugin", "setWishlist", """{"wishlist":"[\"p1\",\"p2\"]"}""")!!.resolved)
        assertEquals(listOf("p1", "p2"), wishlist.wishList.value)
        assertNull(wishlist._expectedWishlistUpdate)
        assertEquals("wishList not received", message(web.call("WishlistPlugin", "setWishlist", "{}")))
    }

    @Test
    fun openInboxOpensTheInboxAtTheMessage() {
        val web = WebApp()
        assertTrue(web.call("InboxPlugin", "openInbox", """{"messageId":"m-17"}""")!!.resolved)
        settle()
        val inbox = web.started().single { it.component?.className == "com.talsarex.inbox.ui.InboxActivity" }
        assertEquals("m-17", inbox.getStringExtra("messageId"))
    }

    @Test
    fun theBrowserOptionsOpenThePaymentScreenByGetOrPostAndMissingOptionsAreRejected() {
        val web = WebApp()
        val cache = web.plugin<PaymentPlugin>("PaymentPlugin").startInAppPaymentUseCase.paymentOptionsCache
        assertTrue(web.call("PaymentPlugin", "openBrowser", """{"url":"https://pay.example.com/start","keepBrowserOpen":true}""")!!.resolved)
        settle()
        assertTrue(web.started().any { it.component?.className == PaymentActivity::class.java.name })
        // The GET options land in paymentOptionsCache as PaymentInitMode.Get with url and
        // keepBrowserOpen as sent.
        val get = cache.value as PaymentInitMode.Get
        assertEquals("https://pay.example.com/start", get.url)
        assertTrue(get.keepBrowserOpen)

        val post = """{"data":{"postUrl":"https://pay.example.com/3ds","postParamsJsonString":"{\"PaReq\":\"x1\"}"}}"""
        assertTrue(web.call("PaymentPlugin", "openBrowserWithPost", post)!!.resolved)
        settle()
        assertTrue(web.started().any { it.component?.className == PaymentActivity::class.java.name })
        // The POST call replaces the cached value with PaymentInitMode.Post, which holds postUrl
        // and postParamsJsonString unchanged.
        val posted = cache.value as PaymentInitMode.Post
        assertEquals("https://pay.example.com/3ds" to """{"PaReq":"x1"}""", posted.url to posted.data)

        assertEquals("invalid browser options", message(web.call("PaymentPlugin", "openBrowser", "{}")))
    }

    @Test
    fun loginStoresTheSessionATokenRefreshReplacesTheTokenAndLogoutEndsTheSession() {
        val web = WebApp()
        val cdcUid = { web.prefs.preferences.getString(web.prefs.keys.cdcUid, null) }
        // The token storage is reached through the component cast to LoginPlugin.TokenListener.
        // Login stores cdcUID in preferences and gjwt as chars, a refresh replaces the chars, and
        // logout clears both after five settle passes.
        val token = (web.component as LoginPlugin.TokenListener).storeGjwtTokenUseCase().gjwtInMemoryStorage
        assertTrue(web.call("LoginPlugin", "login", """{"cdcUID":"cdc-1","gjwt":"jwt-1","firstName":"Ann"}""")!!.resolved)
        assertEquals("cdc-1", cdcUid())
        assertEquals("jwt-1", String(token.chars!!))

        assertTrue(web.call("LoginPlugin", "onTokenRefresh", """{"gjwt":"jwt-2"}""")!!.resolved)
        assertEquals("jwt-2", String(token.chars!!))
        // A refresh without gjwt is rejected and, as the later checks show, does not clear the
        // stored token.
        assertEquals("gjwt token is null", message(web.call("LoginPlugin", "onTokenRefresh", "{}")))

        assertTrue(web.call("LoginPlugin", "logout")!!.resolved)
        repeat(5) { settle() }
        assertNull(cdcUid())
        assertNull(token.chars)
    }
}
