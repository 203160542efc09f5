/*
 * Bridges page navigation between the web layer and native code. Web calls to `updateRoute`,
 * `onRouteReady` and `exitApp` turn into emissions on flows that native code collects. Native code
 * calls `setRoute`, `logout` and `sendProductAddToCartEvent` to push events back to web listeners.
 * `currentRoute` keeps the latest destination and starts at the home tab. The two shared flows
 * carry one-off load signals: first a route-load start, then a ready signal from the page.
 */
package com.talsarex.base.web_interop.nav

import com.getcapacitor.JSObject
import com.getcapacitor.Plugin
import com.getcapacitor.PluginCall
import com.getcapacitor.PluginMethod
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import navigation.ActionRoute
import app.navigation3.CartTab
import app.navigation3.Destination
import app.navigation3.DetailPage2
import app.navigation3.HomeTab
import app.navigation3.ProfileTab
import app.navigation3.ReceivedRoute
import app.navigation3.Route
import app.navigation3.NavigationEvent as RouteType
import app.navigation3.SearchTab
import app.navigation3.WishlistTab
import com.getcapacitor.annotation.CapacitorPlugin

@CapacitorPlugin(name = "RoutesPlugin")
class RoutesPlugin : Plugin() {

    // region Navigation
    private val _currentRoute = MutableStateFlow<Destination>(HomeTab.HOME)
    /**
     * This is not always a tab, because `exitApp` stores an `ActionRoute` here.
     */
    val currentRoute: StateFlow<Destination> = _currentRoute.asStateFlow()

    // One buffered slot each: without it tryEmit fails whenever the route-load timing collects.
    private val _routeLoadStarted = MutableSharedFlow<ReceivedRoute>(extraBufferCapacity = 1)
    val routeLoadStarted: SharedFlow<ReceivedRoute> = _routeLoadStarted.asSharedFlow()

    private val _routeLoadReady = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val routeLoadReady: SharedFlow<Unit> = _routeLoadReady.asSharedFlow()

    /**
     * Returns the state to home without notifying the web side.
     */
    fun reset() {
        _currentRoute.value = HomeTab.HOME
    }

    @PluginMethod
    fun updateRoute(call: PluginCall) {
        val routeValue = call.getString(KEY_ROUTE)
        if (routeValue != null) {
            val location = call.getObject(KEY_LOCATION)
            // The start is emitted before the name is checked, so an unknown route still produces
            // a load-start event. The pathname is null when no location object is sent.
            _routeLoadStarted.tryEmit(ReceivedRoute(routeValue, location?.getString("pathname")))
            // For example, "cart" maps to `CartTab.CART`, while "settings" leads to the rejection
            // "unknown route 'settings'".
            val route = when (routeValue) {
                ROUTE_HOME -> HomeTab.HOME
                ROUTE_SEARCH -> SearchTab.SEARCH
                ROUTE_CART -> CartTab.CART
                ROUTE_WISHLIST -> WishlistTab.WISHLIST
                ROUTE_PROFILE -> ProfileTab.PROFILE
                else -> null
            }

            if (route != null) {
                _currentRoute.value = route
                call.resolve()
            } else {
                call.reject("unknown route '$routeValue'")
            }
        } else {
            call.reject("cannot navigate: no route was provided")
        }
    }

    @PluginMethod
    fun onRouteReady(call: PluginCall) {
        // With no replay, a ready signal sent while nothing collects is not kept.
        _routeLoadReady.tryEmit(Unit)
        call.resolve()
    }

    @PluginMethod
    fun exitApp(call: PluginCall) {
        _currentRoute.value = ActionRoute(RouteType.Exit)
        call.resolve()
    }

    // endregion Navigation

    fun logout() {
        // Tells web listeners to log out and sends no payload.
        notifyListeners("logout", null)
    }

    fun sendProductAddToCartEvent(variantId: String) {
        val data = mapOf(
            KEY_VARIANT_ID to variantId
        )
        // The map is serialized to JSON text and parsed into a `JSObject`, giving for example
        // {"variantId":"123"}.
        val jsObject = JSObject(Json.encodeToString(data))
        val routeType = RouteType.TabChange

        notifyListeners("addToCart", jsObject)
    }

    fun setRoute(route: Route) {
        // make sure route is a destination and a destination can straight-forwardly be mapped to some key
        val destination = route as Destination
        val key = requireNotNull(destination.route) {
            "Invalid route $route! " +
                "Routes without a key cannot be set using this method because it propagates a 'route change' to the web where the key is used to identify the route."
        }

        // `DetailPage2` must come before the general `Destination` branch, or it would lose
        // `backButtonData`. The values pass through string templates, so a null argument is sent
        // as the text "null".
        val jsObject = when(route) {
            is DetailPage2 ->
                JSObject()
                    .put("$key", "${route.argument}")
                    .put("backButtonData", "${route.restoration}")
            is Destination ->
                JSObject().put("$key", "${route.argument}")
            else ->
                // never happens, only destinations are given to RoutesPlugin
                null
        }

        // The event name comes from the destination's type, so each kind of destination reaches
        // its own web listener.
        jsObject?.let { notifyListeners(destination.type.eventName, it) }
    }

    /**
     * Route names that the web sends to `updateRoute` must match these values exactly.
     */
    private companion object {
        const val KEY_ROUTE = "route"
        const val KEY_LOCATION = "location"
        const val KEY_VARIANT_ID = "variantId"

        const val ROUTE_HOME = "home"
        const val ROUTE_SEARCH = "search"
        const val ROUTE_CART = "cart"
        const val ROUTE_WISHLIST = "wishlist"
        const val ROUTE_PROFILE = "profile"
    }
}
