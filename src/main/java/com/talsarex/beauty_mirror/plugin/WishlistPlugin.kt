/*
 * Keeps the native wishlist in step with the web app through Capacitor events. updateWishList
 * records the expected change, notifies listeners, then polls the web app for its wishlist every
 * half second. The web app answers through setWishlist, which stores the list in wishList and
 * clears the expectation once the list agrees with it, ending the polling.
 */
package com.talsarex.beauty_mirror.plugin

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import di.CoroutinesEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import app.wishlist.ExpectedWishlistUpdate

@CapacitorPlugin(name = "WishlistPlugin")
class WishlistPlugin : Plugin() {
    companion object {
        const val GET_WISH_LIST = "getWishlist"
        const val UPDATE_WISH_LIST = "updateWishlist"
        const val KEY_WISHLISTED = "wishlisted"
        const val KEY_PRODUCT_ID = "id"

        private const val MAX_WISHLIST_FETCH_RETRY_COUNT = 20
        private const val WISHLIST_FETCH_RETRY_DELAY = 500L
    }

    private var _refetchWishlistJob: Job? = null

    private val _wishList: MutableStateFlow<List<String>> =
        MutableStateFlow(listOf())
    val wishList: StateFlow<List<String>> = _wishList.asStateFlow()
    var _expectedWishlistUpdate: ExpectedWishlistUpdate? = null

    private val coroutinesEntryPoint: CoroutinesEntryPoint
        get() = CoroutinesEntryPoint.get()

    fun updateWishList(id: String, wishlisted: Boolean) {
        // Captured before relaunching so the new coroutine can cancel the previous poll, leaving
        // only the newest update polling.
        val copyRefetchWishlistJob = _refetchWishlistJob
        _refetchWishlistJob = coroutinesEntryPoint.sessionProvider.get().launch {
            copyRefetchWishlistJob?.cancel()
            _expectedWishlistUpdate = ExpectedWishlistUpdate(id, wishlisted)
            notifyListeners(
                UPDATE_WISH_LIST,
                JSObject().put(KEY_PRODUCT_ID, id).put(KEY_WISHLISTED, wishlisted)
            )
            refetchWishlist(0)
        }
    }

    suspend fun refetchWishlist(count: Int) {
        requestWishlistUpdate()
        delay(WISHLIST_FETCH_RETRY_DELAY)

        // Recursion sends at most 21 requests (counts 0 to 20), each followed by a 500 ms wait,
        // and stops early once setWishlist clears the expectation.
        if (count < MAX_WISHLIST_FETCH_RETRY_COUNT && _expectedWishlistUpdate != null) {
            refetchWishlist(count + 1)
        }
        // Runs as each recursion level returns, so a finished poll leaves no job for the next
        // update to cancel.
        _refetchWishlistJob = null
    }

    // Public, so that WishlistSyncContinuation can tell the web app of an update.
    public override fun notifyListeners(eventName: String?, data: JSObject?) = super.notifyListeners(eventName, data)

    fun requestWishlistUpdate() {
        notifyListeners(GET_WISH_LIST, JSObject())
    }

    @PluginMethod
    fun setWishlist(call: PluginCall) {
        // Expects the wishlist argument as a JSON array string of ids, such as ["a","b"]; a
        // missing key yields null and the call is rejected.
        val wishlistString: String? = call.data.getString("wishlist")
        val updatedWishlist: List<String>? =
            wishlistString?.let { Json.decodeFromString(ListSerializer(String.serializer()), wishlistString) }

        if (updatedWishlist != null) {
            _expectedWishlistUpdate?.let {
                // Clears only when the id's presence matches the expected state: expecting id a
                // added, receiving [a] clears it, while [] keeps polling.
                if (updatedWishlist.contains(it.id) == it.shouldBeOnTheWishlist) {
                    _expectedWishlistUpdate = null
                }
            }
            _wishList.value = updatedWishlist
            call.resolve()
        } else {
            call.reject(
                "wishList not received",
                IllegalArgumentException("failed to get wish list from: ${call.data}")
            )
        }
    }
}
