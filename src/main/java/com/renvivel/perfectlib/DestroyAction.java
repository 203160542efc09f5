/*
 * Action that runs one teardown call on a target fixed at construction, cast according to mode.
 * Mode 0 passes a SettableFuture to PerfectLib.finishRelease, 1 passes a SkinCare to
 * callRecycleCachedBitmap, and 2 calls onReleased on a SkinCareLive.ReleaseCallback. Any other
 * mode passes a SkinEmulation to recycleEmulationBitmap.
 */
package com.renvivel.perfectlib;

import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Action;

public final class DestroyAction implements Action {
   public final Object target;
   public final int mode;

   public DestroyAction(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            PerfectLib.finishRelease((SettableFuture)this.target);
            break;
         case 1:
            SkinCare.callRecycleCachedBitmap((SkinCare)this.target);
            break;
         case 2:
            ((SkinCareLive.ReleaseCallback)this.target).onReleased();
            break;
         default:
            SkinEmulation.recycleEmulationBitmap((SkinEmulation)this.target);
      }

   }
}
