package app.tracking

import app.plugin.PluginProvider
import app.zenvoto.ZenvotoTrackerRegistry

/**
 * Hands on what a Zenvoto-tracking job works through: the tracker registry, or for the inbox the
 * plugin provider. AppComponent builds both forms.
 */
class ZenvotoTrackerWrapper private constructor(val target: Any) {
    constructor(zenvotoWrapper: ZenvotoTrackerRegistry) : this(zenvotoWrapper as Any)

    constructor(pluginProvider: PluginProvider) : this(pluginProvider as Any)
}
