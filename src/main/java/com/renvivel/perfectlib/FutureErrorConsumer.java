/*
 * Error consumer tied to one SettableFuture. Mode 0 hands the Throwable, together with that
 * future, to PerfectLib.onTaskDisposablesError; any other mode hands both to PerfectLib.failInit.
 */
package com.renvivel.perfectlib;

import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.functions.Consumer;

public final class FutureErrorConsumer implements Consumer {
   public final SettableFuture future;
   public final int mode;

   public FutureErrorConsumer(SettableFuture future, int mode) {
      this.mode = mode;
      this.future = future;
   }

   @Override
   public final void accept(Object value) {
      switch (this.mode) {
         case 0:
            PerfectLib.onTaskDisposablesError(this.future, (Throwable)value);
            break;
         default:
            PerfectLib.failInit(this.future, (Throwable)value);
      }

   }
}
