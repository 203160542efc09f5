/*
 * Bridges navigation between the web and native code. Web calls to updateRoute and exitApp set the
 * current route, which is held in a state flow that native code observes. Native code pushes route
 * changes, add-to-cart events and logout to web listeners through notifyListeners. The flow starts
 * at HomeRoute, and reset returns it there.
 */
package com.talsarex.hybrid.plugins

import bridge.CartRoute
import bridge.EventRoute
import bridge.HomeRoute
import bridge.InputRoute
import bridge.ListenerEvent
import bridge.ProfileRoute
import bridge.Route
import bridge.SearchRoute
import bridge.WebRoute
import bridge.WishlistRoute
import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import vo.b_2

@b_2(name = "RoutesPlugin")
class RoutesPlugin : Plugin() {

    val currentRoute: StateFlow<Route> get() = _currentRoute.asStateFlow()
    private val _currentRoute = MutableStateFlow<Route>(HomeRoute)

    @PluginMethod
    fun exitApp(call: PluginCall) {
        // Exit is signalled only by publishing an EventRoute; collectors of currentRoute decide
        // what to do with it.
        val route = EventRoute(ListenerEvent.Exit)
        _currentRoute.value = route
        call.resolve()
    }

    fun logout() = notifyListeners("logout", null)

    fun reset() {
        _currentRoute.value = HomeRoute
    }

    fun sendProductAddToCartEvent(variantId: String) {
        // The payload is built by serializing a one-entry string map to JSON and parsing it into a
        // JSObject, for example {"variantId":"42"}.
        val args = JSObject(
            Json.encodeToString(
                MapSerializer(String.serializer(), String.serializer()),
                mapOf("variantId" to variantId)
            )
        )
        notifyListeners("addToCart", args)
    }

    fun setRoute(route: Route) {
        // Only WebRoute instances are accepted, since the cast throws ClassCastException for any
        // other route before the key check runs.
        val webRoute = route as WebRoute
        require(webRoute.inputName != null) {
            "Invalid route $route! Routes without a key cannot be set using this method because it propagates a 'route change' to the web where the key is used to identify the route."
        }

        // InputRoute is tested first so its input value and user input are sent too, while other
        // web routes send only inputName mapped to key. String templates turn a null into the text
        // "null".
        val obj = when (route) {
            is InputRoute -> {
                JSObject().put("${route.inputName}", "${route.key}").put("${route.inputValue}", "${route.userInput}")
            }

            is WebRoute -> {
                JSObject().put("${route.inputName}", "${route.key}")
            }

            else -> null
        }
        // The web event name comes from the route's own listenerEvent value.
        obj?.let { notifyListeners(webRoute.listenerEvent.value, it) }
    }

    @PluginMethod
    fun updateRoute(call: PluginCall) {
        val route: String? = call.getString("route")
        if (route == null) {
            call.reject("cannot navigate: no route was provided")
            return
        }
        // Matching is exact and case-sensitive, so for example "Cart" falls through to null and is
        // rejected below.
        val routeKey = when (route) {
            "home" -> HomeRoute
            "cart" -> CartRoute
            "profile" -> ProfileRoute
            "search" -> SearchRoute
            "wishlist" -> WishlistRoute
            else -> null
        }
        if (routeKey == null) {
            call.reject("unknown route '$route'")
            return
        }
        _currentRoute.value = routeKey
        call.resolve()
    }
}
