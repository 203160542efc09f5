/*
 * RxJava Function that turns an emitted FeatureInfo into an instance, passing along the
 * developer-mode flag fixed at construction. Mode 0 builds it with SkinCare.createInstance, and
 * any other mode with SkinEmulation.newInstance.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Function;

public final class DeveloperModeMapper implements Function {
   public final boolean developerMode;
   public final int mode;

   public DeveloperModeMapper(boolean developerMode, int mode) {
      this.mode = mode;
      this.developerMode = developerMode;
   }

   @Override
   public final Object apply(Object value) {
      Object result;
      switch (this.mode) {
         case 0:
            result = SkinCare.createInstance(this.developerMode, (FeatureInfo)value);
            break;
         default:
            result = SkinEmulation.newInstance(this.developerMode, (FeatureInfo)value);
      }

      return result;
   }
}
