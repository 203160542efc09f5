package app.ui.image

import kotlinx.coroutines.flow.StateFlow

/**
 * A state flow handed on together with the role (kind) it plays; AppComponent builds kind 4 over
 * the push-permission state.
 */
class StateFlowAdapter(val source: StateFlow<*>, val kind: Int)
