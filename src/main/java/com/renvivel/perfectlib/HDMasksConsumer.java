/*
 * Consumer that reports an HD mask request to a SkinCare.GetAnalyzedHDImageMasksCallback. Mode 0
 * casts the emitted value to a Map and reports success through callNotifyHDMasksSuccess; any other
 * mode casts it to a Throwable and reports failure.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class HDMasksConsumer implements Consumer {
   public final SkinCare.GetAnalyzedHDImageMasksCallback callback;
   public final int mode;

   public HDMasksConsumer(SkinCare.GetAnalyzedHDImageMasksCallback callback, int mode) {
      this.mode = mode;
      this.callback = callback;
   }

   @Override
   public final void accept(Object value) {
      switch (this.mode) {
         case 0:
            SkinCare.callNotifyHDMasksSuccess(this.callback, (Map)value);
            break;
         default:
            SkinCare.callNotifyHDMasksFailure(this.callback, (Throwable)value);
      }

   }
}
