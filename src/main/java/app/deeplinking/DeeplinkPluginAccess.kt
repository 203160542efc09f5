package app.deeplinking

import app.plugin.PluginProvider

/**
 * Hands TextCodeScannerActivity the plugin provider; the class body declares nothing else.
 */
class DeeplinkPluginAccess(val pluginProvider: PluginProvider) {
}
