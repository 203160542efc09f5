// Missing merged flow operator, written from its one caller (cb/k.kt kind 3): kind 5 turns RoutesPlugin's current route
// into the menu id of its tab, which the main view model's selected tab mirrors; a route that is no tab selects none.
package cb

import app.navigation3.TabDestination
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class m_2(private val upstream: Flow<*>, private val kind: Int) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) =
        upstream.collect { route -> if (route is TabDestination) collector.emit(route.menuId) }
}
