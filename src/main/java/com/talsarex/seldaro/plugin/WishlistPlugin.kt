/*
 * Mirrors a wishlist held on the Capacitor web side and pushes changes to it. updateWishList sends
 * an update event with a product id and flag, records the result it expects, and starts a loop
 * that asks the web side for the list every 500 ms. setWishlist is called from JavaScript with a
 * JSON string array; it publishes the list through wishList and clears the expectation once the
 * list agrees with it. The loop stops when the expectation is cleared or its retry limit is
 * reached, and each new update cancels the loop before it.
 */
package com.talsarex.seldaro.plugin

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import com.getcapacitor.annotation.CapacitorPlugin
import coroutines.CoroutinesEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import wishlist.ExpectedWishlistUpdate

 @CapacitorPlugin(
  name = "WishlistPlugin"
)
public class WishlistPlugin : Plugin() {
  /**
   * Null means no update is awaited; refetchWishlist keeps polling only while this is non-null.
   */
  public var _expectedWishlistUpdate: ExpectedWishlistUpdate? = null

  private var _refetchWishlistJob: Job? = null

  private val _wishList: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())

  public val wishList: StateFlow<List<String>> = _wishList.asStateFlow()

  private val coroutinesEntryPoint: CoroutinesEntryPoint
    get() = CoroutinesEntryPoint.get()

  /**
   * Each level sends one request and waits 500 ms, recursing while tries is below 20, so a call
   * with 0 sends at most 21 requests over about 10.5 s.
   */
  public suspend fun refetchWishlist(tries: Int) {
    requestWishlistUpdate()
    delay(WISHLIST_FETCH_RETRY_DELAY)
    if (tries < MAX_WISHLIST_FETCH_RETRY_COUNT && _expectedWishlistUpdate != null) {
      refetchWishlist(tries + 1)
    }
    _refetchWishlistJob = null
  }

  public fun requestWishlistUpdate() {
    val getResultCall = JSObject()
    notifyListeners(GET_WISH_LIST, getResultCall)
  }

  @PluginMethod
  public fun setWishlist(call: PluginCall) {
    val wishlistRaw = call.data.getString("wishlist")
    if (wishlistRaw != null) {
      val wishlistIds = Json.decodeFromString(ListSerializer(String.serializer()), wishlistRaw)
      _expectedWishlistUpdate?.also {
        // For example, id "a" with wishlisted true is satisfied by ["a","b"]; with wishlisted
        // false the same list keeps the expectation, and polling goes on.
        if (wishlistIds.contains(it.id) == it.wishlisted) {
          _expectedWishlistUpdate = null
        }
      }
      _wishList.value = wishlistIds
      call.resolve()
    } else {
      call.reject("wishList not received", IllegalArgumentException("failed to get wish list from: ${call.data}"))
    }
  }

  public fun updateWishList(id: String, wishlisted: Boolean) {
    val previousRefetchWishlistCall = _refetchWishlistJob
    // The field points to the new job before the old one is cancelled inside it, so only the
    // newest expectation is awaited.
    _refetchWishlistJob = coroutinesEntryPoint.coroutineScope.launch {
      previousRefetchWishlistCall?.cancel()
      _expectedWishlistUpdate = ExpectedWishlistUpdate(id, wishlisted)
      val updateCall = JSObject()
      updateCall.put(KEY_PRODUCT_ID, id)
      updateCall.put(KEY_WISHLISTED, wishlisted)
      notifyListeners(UPDATE_WISH_LIST, updateCall)
      refetchWishlist(0)
    }
  }

  public companion object {
    public const val UPDATE_WISH_LIST: String = "updateWishlist"

    public const val KEY_WISHLISTED: String = "wishlisted"

    public const val KEY_PRODUCT_ID: String = "id"

    public const val GET_WISH_LIST: String = "getWishlist"

    private const val MAX_WISHLIST_FETCH_RETRY_COUNT: Int = 20

    private const val WISHLIST_FETCH_RETRY_DELAY: Long = 500L
  }
}
