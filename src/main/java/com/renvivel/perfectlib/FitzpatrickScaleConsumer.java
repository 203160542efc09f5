/*
 * Consumer that reports a Fitzpatrick scale lookup to a SkinCare.GetFitzpatrickScaleTypeCallback
 * through SkinCare's static helpers. Mode 0 takes the emitted Integer as success; any other mode
 * takes a Throwable as failure.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

public final class FitzpatrickScaleConsumer implements Consumer {
   public final SkinCare.GetFitzpatrickScaleTypeCallback callback;
   public final int mode;

   public FitzpatrickScaleConsumer(SkinCare.GetFitzpatrickScaleTypeCallback callback, int mode) {
      this.mode = mode;
      this.callback = callback;
   }

   @Override
   public final void accept(Object value) {
      switch (this.mode) {
         case 0:
            SkinCare.callNotifyFitzpatrickSuccess(this.callback, (Integer)value);
            break;
         default:
            SkinCare.callNotifyFitzpatrickFailure(this.callback, (Throwable)value);
      }

   }
}
