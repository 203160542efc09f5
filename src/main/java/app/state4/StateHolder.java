package app.state4;

import kotlinx.coroutines.flow.MutableStateFlow;
import gz.r0_2;
import gz.w0_2;

public final class StateHolder {
   /**
    * Starts as null, so observers must handle that before the first value.
    */
   public final MutableStateFlow state = w0_2.b(null);
   public final r0_2 stateFlow = new r0_2(state);
}
