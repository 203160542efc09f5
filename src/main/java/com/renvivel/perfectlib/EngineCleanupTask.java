/*
 * Runnable that performs a single cleanup call on a target fixed at construction, with the cast
 * chosen by mode. Mode 0 quits a SkinCareLive.SkinCareEngineCtrl, 1 calls onReleased on a
 * PerfectLib.ReleaseCallback, 2 resets an InitHandler, and 3 unregisters a NetworkChangeTrigger.
 * Any other mode disposes a CompositeDisposable. The cast happens only inside run, so a mismatched
 * target fails when the task runs, not when it is built.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.NetworkChangeTrigger;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.InitHandler;
import io.reactivex.disposables.CompositeDisposable;

public final class EngineCleanupTask implements Runnable {
   public final Object target;
   public final int mode;

   public EngineCleanupTask(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            ((SkinCareLive.SkinCareEngineCtrl)this.target).quit();
            break;
         case 1:
            ((PerfectLib.ReleaseCallback)this.target).onReleased();
            break;
         case 2:
            ((InitHandler)this.target).resetInitState();
            break;
         case 3:
            ((NetworkChangeTrigger)this.target).unregister();
            break;
         default:
            ((CompositeDisposable)this.target).dispose();
      }

   }
}
