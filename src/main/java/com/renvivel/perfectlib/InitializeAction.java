/*
 * Action with no bound data, whose step number selects one static startup or license check to run.
 * Step 0 checks the module version through ModuleConfig, and steps 1 to 4 run PerfectLib tasks.
 * Step 5 checks the SkinCare license and 6 the SkinCareLive license; any other step calls
 * SkinEmulation.ensureEmulationSupported. Any exception from the chosen call, including the
 * declared I/O and reflection ones, propagates out of run.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.ModuleConfig;
import io.reactivex.functions.Action;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

public final class InitializeAction implements Action {
   public final int step;

   public InitializeAction(int step) {
      this.step = step;
   }

   @Override
   public final void run() throws IOException, ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
      switch (this.step) {
         case 0:
            ModuleConfig.checkModuleVersion();
            break;
         case 1:
            PerfectLib.runSetupTask();
            break;
         case 2:
            PerfectLib.runLoadTask();
            break;
         case 3:
            PerfectLib.runSyncTask();
            break;
         case 4:
            PerfectLib.initLoggingFlags();
            break;
         case 5:
            SkinCare.callCheckLicense();
            break;
         case 6:
            SkinCareLive.validateLicense();
            break;
         default:
            SkinEmulation.ensureEmulationSupported();
      }

   }
}
