/*
 * Callable bound to one Configuration, whose mode picks the PerfectLib method that produces the
 * result. Mode 0 calls prepareWithConfiguration, 1 calls getAvailableFunctionalities, and anything
 * else calls setupWithConfiguration. The result is passed back as an untyped Object, so the caller
 * must know which type each mode yields.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class ConfigurationCallable implements Callable {
   public final Configuration configuration;
   public final int mode;

   public ConfigurationCallable(Configuration configuration, int mode) {
      this.mode = mode;
      this.configuration = configuration;
   }

   @Override
   public final Object call() {
      Object result;
      switch (this.mode) {
         case 0:
            result = PerfectLib.prepareWithConfiguration(this.configuration);
            break;
         case 1:
            result = PerfectLib.getAvailableFunctionalities(this.configuration);
            break;
         default:
            result = PerfectLib.setupWithConfiguration(this.configuration);
      }

      return result;
   }
}
