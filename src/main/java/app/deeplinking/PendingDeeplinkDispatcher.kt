/*
 * Hands the stored deeplink to the DeeplinkingPlugin by loading it, deleting the stored key and
 * then dispatching. Without a plugin instance it returns before touching storage, so the link
 * remains for a later call.
 */
package app.deeplinking

import app.plugin.PluginProvider
import com.talsarex.base.deeplinking.DeeplinkingPlugin

class PendingDeeplinkDispatcher(
    private val pluginProvider: PluginProvider,
    private val deeplinkStorage: DeeplinkStorage,
) {
    fun dispatchStoredDeeplink() {
        val plugin = pluginProvider.getPluginInstance(DeeplinkingPlugin::class) ?: return
        val deeplinkToDispatch = deeplinkStorage.loadDeeplink()
        // The key is removed only when decoding succeeded, so unparseable JSON stays stored.
        if (deeplinkToDispatch != null) {
            val appPreferences = deeplinkStorage.appPreferences
            val editor = appPreferences.sharedPreferences.edit()
            editor.remove(appPreferences.keys.deeplink)
            editor.commit()
        }
        deeplinkToDispatch?.let(plugin::dispatch)
    }
}
