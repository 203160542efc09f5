/*
 * Callable with no bound data, whose step number picks one static source to call; the source's
 * result is returned unchanged, so one class serves ten distinct sources. Steps 0 to 4 go to
 * PerfectLib, 5 to SkinCare, 6 to SkinCareLive and 7 to SkinEmulation. Step 8 calls
 * SdkConfigLoader.openDefaultConfig, and any other step calls
 * ClFlurryConfigProvider.provideConfig. The result is an untyped Object, so each caller must cast
 * it to what its step returns. Checked I/O and reflection exceptions from these sources escape
 * through call.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ymk.SdkConfigLoader;
import com.renvivel.perfectlib.ymk.clflurry.ClFlurryConfigProvider;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

public final class InitStepCallable implements Callable {
   public final int step;

   public InitStepCallable(int step) {
      this.step = step;
   }

   @Override
   public final Object call() throws IOException, ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      Object result;
      // Step 9, and any number outside 0 to 8 including negatives, reaches the default branch.
      switch (this.step) {
         case 0:
            result = PerfectLib.getStartupTask();
            break;
         case 1:
            result = PerfectLib.clearNailHandler();
            break;
         case 2:
            result = PerfectLib.clearMakeupLookCompletable();
            break;
         case 3:
            result = PerfectLib.getReleaseTask();
            break;
         case 4:
            result = PerfectLib.clearTutorialCompletable();
            break;
         case 5:
            result = SkinCare.callQueryFeatureInfo();
            break;
         case 6:
            result = SkinCareLive.getFeatureInfoSource();
            break;
         case 7:
            result = SkinEmulation.queryFeatureInfoSource();
            break;
         case 8:
            result = SdkConfigLoader.openDefaultConfig();
            break;
         default:
            result = ClFlurryConfigProvider.provideConfig();
      }

      return result;
   }
}
