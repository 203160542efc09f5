/*
 * Carries permission UI actions from the state machine and manager to PermissionStatusChecker's
 * collector as a hot shared flow.
 */
package push.permission

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import pushpermissionstate.PermissionAction

class UiEventBus(private val uiScope: CoroutineScope) {
    /**
     * Created with defaults: no replay and no buffer. An event sent while nobody collects is lost,
     * and emit suspends until every current subscriber has taken it.
     */
    private val eventChannel = MutableSharedFlow<PermissionAction>()
    val eventFlow = eventChannel.asSharedFlow()
    /**
     * Returns the launched Job at once, while the emit itself runs later in uiScope, so collectors
     * may not have run when the call returns.
     */
    fun emitUiEvent(event: PermissionAction): Job {
        return uiScope.launch { eventChannel.emit(event) }
    }
}
