package app.startup2

import app.base2.TimerController
import app.startup.UserSessionDependencies
import app.navigation2.EventDispatcher
import app.preferences2.AppPreferences
import kotlinx.coroutines.CoroutineScope

/**
 * ioScope is public so TenantLogoutController can launch the restart task on it.
 */
class TenantSelectionRestartUseCase(
    private val restartProcessUseCase: TimerController,
    private val tenantSelectionStore: UserSessionDependencies,
    val ioScope: CoroutineScope,
    private val eventDispatcher: EventDispatcher,
    private val preferences: AppPreferences
)
