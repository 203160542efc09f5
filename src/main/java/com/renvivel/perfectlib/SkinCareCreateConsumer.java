/*
 * Consumer that completes a SkinCare.CreateCallback. Here mode 0 is the failure side, passing a
 * Throwable to onFailure, while any other mode passes the created SkinCare to onSuccess; this is
 * the reverse of the numbering used for SkinEmulation.CreateCallback.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

public final class SkinCareCreateConsumer implements Consumer {
   public final SkinCare.CreateCallback callback;
   public final int mode;

   public SkinCareCreateConsumer(SkinCare.CreateCallback callback, int mode) {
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
            this.callback.onSuccess((SkinCare)value);
      }

   }
}
