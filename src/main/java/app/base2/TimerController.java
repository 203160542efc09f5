package app.base2;

import android.content.Context;

import app.interop.FeatureInfoFunction;

import ez.a0_2;
import ez.i1_2;
import ez.k0_2;
import ez.q1_2;
import ez.x0_2;

public final class TimerController {
   public final Context context;

   public q1_2 job;

   public TimerController(final Context context) {
      this.context = context;
   }

   // Cancels a still active job before launching a new one.
   public final void scheduleJob(final long delayMillis) {
      // The job is copied to a local so the check and the cancel act on the same job.
      final i1_2 j = job;
      if (j != null && j.h()) {
         j.a(null);
      }
      final kz.e_2 io = k0_2.a;
      final kz.d_2 defaultDispatcher = kz.d_2.a;
      final FeatureInfoFunction action = new FeatureInfoFunction(delayMillis, this, null, 2);
      // The field is replaced only after any active job was cancelled.
      job = a0_2.y(x0_2.a, defaultDispatcher, action, 2);
   }
}
