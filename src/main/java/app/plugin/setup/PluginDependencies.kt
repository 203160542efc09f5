package app.plugin.setup

import app.plugin.PluginProvider
import app.store.StoreStatusHolder
import com.talsarex.in_store.plugin.UserInStorePlugin
import kotlinx.coroutines.CoroutineScope

/**
 * The notify-web-in-store step of the web-app start.
 */
class PluginDependencies(
    val ioScope: CoroutineScope,
    val repository: StoreStatusHolder,
    val pluginProvider: PluginProvider
) {
    val scope: CoroutineScope get() = ioScope

    /** Tells the web app whether the user is in a store, on every change, for as long as [scope] lives. */
    suspend fun run() {
        repository.isInStore.collect { inStore ->
            pluginProvider.getPluginInstance(UserInStorePlugin::class)?.isInStore(inStore)
        }
    }
}
