/*
 * Routes one RxJava emission to a SkinEmulation.CreateCallback. With mode 0 the value must be the
 * created SkinEmulation and goes to onSuccess; any other mode casts it to a Throwable and calls
 * onFailure, so each instance serves only one side of a result.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

public final class CallbackConsumer2 implements Consumer {
   public final SkinEmulation.CreateCallback callback;
   public final int mode;

   public CallbackConsumer2(SkinEmulation.CreateCallback callback, int mode) {
      this.mode = mode;
      this.callback = callback;
   }

   @Override
   public final void accept(Object value) {
      switch (this.mode) {
         case 0:
            this.callback.onSuccess((SkinEmulation)value);
            break;
         default:
            this.callback.onFailure((Throwable)value);
      }

   }
}
