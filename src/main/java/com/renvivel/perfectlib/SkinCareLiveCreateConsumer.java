/*
 * Consumer that completes a SkinCareLive.CreateCallback: mode 0 casts the value to a Throwable and
 * calls onFailure, and any other mode casts it to the created SkinCareLive and calls onSuccess.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

public final class SkinCareLiveCreateConsumer implements Consumer {
   public final SkinCareLive.CreateCallback callback;
   public final int mode;

   public SkinCareLiveCreateConsumer(SkinCareLive.CreateCallback callback, int mode) {
      this.mode = mode;
      this.callback = callback;
   }

   @Override
   public final void accept(Object value) {
      switch (this.mode) {
         case 0:
            this.callback.onFailure((Throwable)value);
            break;
         default:
            this.callback.onSuccess((SkinCareLive)value);
      }

   }
}
