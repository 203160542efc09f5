/*
 * Callable that runs one of two PerfectLib entry points with a Configuration and an
 * InitialCallbackWrapper fixed at construction. Mode 0 calls runInitialize, and any other mode
 * calls runPreload. Both receive the same two arguments, and the result is returned as an untyped
 * Object. Reflection and instantiation exceptions thrown by either call propagate out of call.
 */
package com.renvivel.perfectlib;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

public final class InitializeCallable implements Callable {
   public final Configuration configuration;
   public final PerfectLib.InitialCallbackWrapper callbackWrapper;
   public final int mode;

   public InitializeCallable(Configuration configuration, PerfectLib.InitialCallbackWrapper callbackWrapper, int mode) {
      this.mode = mode;
      this.configuration = configuration;
      this.callbackWrapper = callbackWrapper;
   }

   @Override
   public final Object call() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
      Object result;
      switch (this.mode) {
         case 0:
            result = PerfectLib.runInitialize(this.configuration, this.callbackWrapper);
            break;
         default:
            result = PerfectLib.runPreload(this.configuration, this.callbackWrapper);
      }

      return result;
   }
}
