package app.ui.image

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import pushpermissionstate.PushEnabledState

/**
 * A state flow handed on together with the role (kind) it plays; AppComponent builds kind 4 over
 * the push-permission state, read as ResultHandler.isPushRsEnabled: true while the state is
 * PushEnabledState. Other kinds pass the states on unchanged.
 */
class StateFlowAdapter(val source: StateFlow<*>, val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            4 -> source.collect { collector.emit(it == PushEnabledState) }
            else -> source.collect { collector.emit(it) }
        }
    }
}
