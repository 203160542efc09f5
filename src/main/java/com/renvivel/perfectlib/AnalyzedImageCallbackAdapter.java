/*
 * Adapts a SkinCare.GetAnalyzedImageCallback into an RxJava Consumer. The mode is fixed at
 * construction and picks one of four static handlers in SkinCare or SkinEmulation. Modes 0 and 2
 * cast the value to a Bitmap and report success. Mode 1, and any other mode including negatives,
 * cast it to a Throwable and report failure.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public final class AnalyzedImageCallbackAdapter implements Consumer {
   public final SkinCare.GetAnalyzedImageCallback callback;
   public final int mode;

   public AnalyzedImageCallbackAdapter(SkinCare.GetAnalyzedImageCallback callback, int mode) {
      this.mode = mode;
      this.callback = callback;
   }

   @Override
   public final void accept(Object value) {
      switch (this.mode) {
         case 0:
            SkinCare.callNotifyImageSuccess(this.callback, (Bitmap)value);
            break;
         case 1:
            SkinCare.callNotifyImageFailure(this.callback, (Throwable)value);
            break;
         case 2:
            SkinEmulation.reportEmulationSuccess(this.callback, (Bitmap)value);
            break;
         default:
            SkinEmulation.reportEmulationFailure(this.callback, (Throwable)value);
      }

   }
}
