/*
 * Keeps at most one active coroutine job. Each scheduleJob call cancels the earlier job if it is
 * still active, then launches a FeatureInfoFunction carrying the delay and this controller.
 */
package app.base2;

import android.content.Context;

import app.interop.FeatureInfoFunction;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineDispatcher;

public final class TimerController {
   public final Context context;

   public Job job;

   public TimerController(final Context context) {
      this.context = context;
   }

   // Cancels a still active job before launching a new one.
   public final void scheduleJob(final long delayMillis) {
      final Job j = job;
      if (j != null && j.isActive()) {
         j.cancel((java.util.concurrent.CancellationException) null);
      }
      final CoroutineDispatcher io = Dispatchers.getDefault();
      final CoroutineDispatcher defaultDispatcher = Dispatchers.getIO();
      final FeatureInfoFunction action = new FeatureInfoFunction(delayMillis, this, null, 2);
      // The job runs in GlobalScope on the IO dispatcher, so it is tied to no lifecycle and ends
      // only on completion or through the cancel above.
      job = BuildersKt.launch(GlobalScope.INSTANCE, defaultDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
   }
}
