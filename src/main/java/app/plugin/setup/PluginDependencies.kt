package app.plugin.setup

import app.plugin.PluginProvider
import app.store.StoreStatusHolder
import ez.y_2

/**
 * Only holds these three values; it has no behaviour of its own.
 */
class PluginDependencies(
    val ioScope: y_2,
    val repository: StoreStatusHolder,
    val pluginProvider: PluginProvider
)
