/*
 * Consumer that reports an overall score request to a SkinCare.GetOverallScoreCallback through
 * SkinCare's static helpers. Mode 0 casts the value to a SkinCare3.OverallReport and reports
 * success; any other mode casts it to a Throwable and reports failure. The return in mode 0 has
 * the same effect as a break.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.SkinCare3;
import io.reactivex.functions.Consumer;

public final class OverallScoreConsumer implements Consumer {
   public final SkinCare.GetOverallScoreCallback callback;
   public final int mode;

   public OverallScoreConsumer(SkinCare.GetOverallScoreCallback callback, int mode) {
      this.mode = mode;
      this.callback = callback;
   }

   @Override
   public final void accept(Object value) {
      switch (this.mode) {
         case 0:
            SkinCare.callNotifyOverallScoreSuccess(this.callback, (SkinCare3.OverallReport)value);
            return;
         default:
            SkinCare.callNotifyOverallFailure(this.callback, (Throwable)value);
      }
   }
}
