package app.startup2

import app.plugin.PluginProvider
import kotlinx.coroutines.CoroutineScope

/**
 * Public so the controller can fetch login and routes plugins, and the logout confirmation
 * (ActionTask kind 10, ae.SuspendTask kind 17) can reach the restart use case and its scope.
 */
class TenantSelectionWithLogoutUseCase(
    val pluginProvider: PluginProvider,
    val tenantSelectionRestartUseCase: TenantSelectionRestartUseCase,
    val ioScope: CoroutineScope
)
