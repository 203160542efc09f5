/*
 * Callable that runs one release step on a target fixed at construction. Mode 0 passes a
 * SettableFuture to PerfectLib.clearCacheAndFlag, and any other mode passes a SkinCareLive to
 * SkinCareLive.pauseAndDestroyInstance. The result comes back unchanged as an Object, and
 * reflection exceptions from either call escape through call.
 */
package com.renvivel.perfectlib;

import com.google.common.util.concurrent.SettableFuture;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

public final class ReleaseCallable implements Callable {
   public final Object target;
   public final int mode;

   public ReleaseCallable(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final Object call() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      Object result;
      switch (this.mode) {
         case 0:
            result = PerfectLib.clearCacheAndFlag((SettableFuture)this.target);
            break;
         default:
            result = SkinCareLive.pauseAndDestroyInstance((SkinCareLive)this.target);
      }

      return result;
   }
}
