/*
 * RxJava Action bound to one Configuration, whose mode picks the PerfectLib step it runs. Mode 0
 * calls applyConfiguration, 1 calls checkFunStickerQuality, 2 calls loadConfiguration, and any
 * other mode calls applyEffectDefaults. The checked I/O and reflection exceptions declared on run
 * let any of those steps fail outward to the caller.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Action;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public final class ConfigurationAction implements Action {
   public final Configuration configuration;
   public final int mode;

   public ConfigurationAction(Configuration configuration, int mode) {
      this.mode = mode;
      this.configuration = configuration;
   }

   @Override
   public final void run() throws IOException, ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      switch (this.mode) {
         case 0:
            PerfectLib.applyConfiguration(this.configuration);
            break;
         case 1:
            PerfectLib.checkFunStickerQuality(this.configuration);
            break;
         case 2:
            PerfectLib.loadConfiguration(this.configuration);
            break;
         default:
            PerfectLib.applyEffectDefaults(this.configuration);
      }

   }
}
