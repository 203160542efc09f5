package app.startup2

import app.base2.TimerController
import app.startup.UserSessionDependencies
import app.navigation2.EventDispatcher
import app.preferences2.AppPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * Public so TenantLogoutController can launch the restart task (ae.SuspendTask kind 16) on ioScope, and
 * that task can log out, notify the web app and restart.
 */
class TenantSelectionRestartUseCase(
    val restartProcessUseCase: TimerController,
    val tenantSelectionStore: UserSessionDependencies,
    val ioScope: CoroutineScope,
    val eventDispatcher: EventDispatcher,
    val preferences: AppPreferences
)
