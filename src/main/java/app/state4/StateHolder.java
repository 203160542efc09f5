package app.state4;

import gz.h1_2;
import gz.r0_2;
import gz.w0_2;

public final class StateHolder {
   /**
    * Starts as null, so observers must handle that before the first value.
    */
   public final h1_2 state = w0_2.b(null);
   public final r0_2 stateFlow = new r0_2(state);
}
