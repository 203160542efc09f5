/*
 * RxJava Action that, when run, passes a flag fixed at construction to PerfectLib: mode 0 sets the
 * tutorial-clear flag, and any other mode sets the enabled flag.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Action;

public final class BooleanAction implements Action {
   public final boolean flag;
   public final int mode;

   public BooleanAction(boolean flag, int mode) {
      this.mode = mode;
      this.flag = flag;
   }

   @Override
   public final void run() {
      switch (this.mode) {
         case 0:
            PerfectLib.setTutorialClearFlag(this.flag);
            break;
         default:
            PerfectLib.setEnabledFlag(this.flag);
      }

   }
}
