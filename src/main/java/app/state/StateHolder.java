/*
 * Keeps an integer state in a MutableStateFlow that starts at 0, and exposes it to observers as a
 * read-only StateFlow.
 */
package app.state;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHolder {

  public final MutableStateFlow state = StateFlowKt.MutableStateFlow(0);

  // Обёртка над state
  public final StateFlow exposedState = FlowKt.asStateFlow(state);
}
