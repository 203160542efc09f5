/*
 * Decides how a tenant change ends the session. A user with a CDC uid is logged out through the
 * web layer: the login plugin first gets a confirmation callback, then the routes plugin starts
 * the logout. Any other user gets the restart task, launched on the restart use case's io scope.
 */
package app.startup2

import com.talsarex.base.web_interop.nav.RoutesPlugin
import com.talsarex.main.plugins.LoginPlugin
import app.preferences2.CdcUidChecker
import app.main.bridge.ActionTask
import ae.SuspendTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Cover cases of selected tenant where user needs to be logged out.
 */
class TenantLogoutController(
    private val isUserLoggedInUseCase: CdcUidChecker,
    private val tenantSelectionWithLogoutUseCase: TenantSelectionWithLogoutUseCase,
    private val tenantSelectionRestartUseCase: TenantSelectionRestartUseCase
) {

    fun handleLogout() {
        if (isUserLoggedInUseCase.hasCdcUid()) {
            val logoutUseCase = tenantSelectionWithLogoutUseCase
            // The callback is set before logout starts so that it is in place when the
            // confirmation comes back; a missing plugin is skipped.
            val loginPlugin = logoutUseCase.pluginProvider.getPluginInstance(LoginPlugin::class) as LoginPlugin?
            loginPlugin?.setLogoutConfirmationCallback(ActionTask(logoutUseCase, 10) as () -> Unit)
            val routesPlugin = logoutUseCase.pluginProvider.getPluginInstance(RoutesPlugin::class) as RoutesPlugin?
            routesPlugin?.logout()
        } else {
            val restartUseCase = tenantSelectionRestartUseCase
            // The launch does not wait for the task, so handleLogout returns before the restart
            // runs.
            restartUseCase.ioScope.launch(block = SuspendTask(restartUseCase, null, 16) as suspend CoroutineScope.() -> Unit)
        }
    }
}
