/*
 * Holds a mutable state flow that starts at null and exposes a read-only view of it. Outside code
 * can observe the value, but only code holding state can set it.
 */
package app.state4;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHolder {
   public final MutableStateFlow state = StateFlowKt.MutableStateFlow(null);
   public final StateFlow stateFlow = FlowKt.asStateFlow(state);
}
