package app.state;

import kotlinx.coroutines.flow.MutableStateFlow;
import gz.r0_2;
import gz.w0_2;

public final class StateHolder {

  /**
   * Starts at 0; exposedState below is built from this same object.
   */
  public final MutableStateFlow state = w0_2.b(0);

  // Обёртка над state
  public final r0_2 exposedState = new r0_2(state);
}
