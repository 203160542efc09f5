package app.deeplinking

import app.plugin.PluginProvider

/**
 * Keeps the plugin provider privately; the class body declares nothing else.
 */
class DeeplinkPluginAccess(private val pluginProvider: PluginProvider) {
}
