/*
 * Turns tracked events and page views into data layer sends by launching the mapping on ioScope,
 * so track returns at once. Events reach only EventMapper instances and page views reach only
 * PageMapper instances.
 */
package app.datalayer

import app.plugin.PluginProvider
import com.talsarex.tracking.datalayer.plugins.DataLayerPlugin
import analytics.DataLayerEvent
import app.preferences2.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every mapper sees every event and page view, and each result of a mapper that accepts it is sent,
 * so one input can produce several sends.
 */
class DatalayerTracker(
    private val mappers: Set<@JvmSuppressWildcards DatalayerMapper>,
    private val pluginProvider: PluginProvider,
    private val ioScope: CoroutineScope,
) : Tracker {
    override fun track(pageView: PageView) {
        ioScope.launch {
            handlePageView(pageView)
        }
    }

    override fun track(event: AnalyticsEvent) {
        ioScope.launch {
            handleEvent(event)
        }
    }

    private suspend fun handleEvent(event: AnalyticsEvent) {
        mappers.forEach { mapper ->
            if (mapper is EventMapper && mapper.accepts(event)) send(mapper.toEvent(event))
        }
    }

    private suspend fun handlePageView(pageView: PageView) {
        mappers.forEach { mapper ->
            if (mapper is PageMapper && mapper.matches(pageView)) send(mapper.map(pageView))
        }
    }

    private fun send(result: DatalayerMappingResult) {
        // Nulls are dropped first, then each remaining value becomes its toString. For example, a
        // to 1 and b to null gives only a to "1".
        val params = result.values.filterValues { it != null }.mapValues { it.value.toString() }
        // The branch follows the enum's declaration position: the first constant sends kind 1, the
        // second sends kind 0, and any later constant is only logged. Reordering TrackingMode's
        // constants changes the kind that is sent. If no plugin instance is available, nothing is
        // sent and nothing is logged.
        when (result.trackingMode.ordinal) {
            0 -> {
                pluginProvider.getPluginInstance(DataLayerPlugin::class)?.send(
                    DataLayerEvent(1, params),
                )
            }

            1 -> {
                pluginProvider.getPluginInstance(DataLayerPlugin::class)?.send(
                    DataLayerEvent(0, params),
                )
            }

            else -> {
                Logger2.warn("DatalayerTracker", "not sending $result because of an unknown tracking mode")
            }
        }
    }
}
