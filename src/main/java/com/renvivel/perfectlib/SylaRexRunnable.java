package com.renvivel.perfectlib;

/**
 * The type of callback must match mode: SkinCare.SylaRexCallback for 0 and
 * SkinCareLive.SylaRexCallback otherwise. The quality check goes to the matching dispatcher.
 */
public final class SylaRexRunnable implements Runnable {
   public final SkinCareQualityCheck qualityCheck;
   public final Object callback;
   public final int mode;

   public SylaRexRunnable(Object callback, SkinCareQualityCheck qualityCheck, int mode) {
      this.mode = mode;
      this.callback = callback;
      this.qualityCheck = qualityCheck;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            SkinCare.SkinCareFrameProcessingThread.dispatchQualityCheck((SkinCare.SylaRexCallback)this.callback, this.qualityCheck);
            break;
         default:
            SkinCareLive.SkinCareEngineCtrl.dispatchQualityCheck((SkinCareLive.SylaRexCallback)this.callback, this.qualityCheck);
      }

   }
}
