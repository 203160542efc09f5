package app.plugin.setup

import app.plugin.PluginProvider
import app.store.StoreStatusHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Only holds these three values; it has no behaviour of its own.
 */
class PluginDependencies(
    val ioScope: CoroutineScope,
    val repository: StoreStatusHolder,
    val pluginProvider: PluginProvider
)
