/*
 * Consumer that casts both its target and the emitted value according to mode. Mode 0 stores an
 * emitted InitResponse through saveInitResponse on an SdkPreferences target. Any other mode queues
 * the emitted Runnable on a CameraView target with queueEvent.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.SdkPreferences;
import io.reactivex.functions.Consumer;

public final class PostRunnableConsumer implements Consumer {
   public final Object target;
   public final int mode;

   public PostRunnableConsumer(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      switch (this.mode) {
         case 0:
            ((SdkPreferences)this.target).saveInitResponse((InitResponse)value);
            break;
         default:
            ((CameraView)this.target).queueEvent((Runnable)value);
      }

   }
}
