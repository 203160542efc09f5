package app.startup2

import app.plugin.PluginProvider
import kotlinx.coroutines.CoroutineScope

/**
 * pluginProvider is public so the controller can fetch login and routes plugins.
 */
class TenantSelectionWithLogoutUseCase(
    val pluginProvider: PluginProvider,
    private val tenantSelectionRestartUseCase: TenantSelectionRestartUseCase,
    private val ioScope: CoroutineScope
)
