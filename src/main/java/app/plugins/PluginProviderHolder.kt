/*
 * Exposes one PluginProvider instance through a read-only property.
 */
package app.plugins

import app.plugin.PluginProvider

class PluginProviderHolder(val pluginProvider: PluginProvider)
