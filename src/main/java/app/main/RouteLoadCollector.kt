/*
 * Collects one of the RoutesPlugin's route-load flows into a RouteLoadTracking tied to the startup
 * view model.
 */
package app.main

import com.talsarex.base.web_interop.nav.RoutesPlugin

class RouteLoadCollector(private val routesPlugin: RoutesPlugin, private val startupViewModel: StartupViewModel, private val variant: Int) {
    suspend fun collect() {
        // Variant 0 collects routeLoadStarted with kind 0; any other variant collects
        // routeLoadReady with kind 1. The call suspends while that flow is collected.
        if (variant == 0) {
            this@RouteLoadCollector.routesPlugin.routeLoadStarted.collect(RouteLoadTracking(this@RouteLoadCollector.startupViewModel, 0))
        } else {
            this@RouteLoadCollector.routesPlugin.routeLoadReady.collect(RouteLoadTracking(this@RouteLoadCollector.startupViewModel, 1))
        }
    }
}
