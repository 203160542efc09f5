/*
 * Runnable that applies one boolean to one of seven kinds of target, chosen by type. Cases 0 and 1
 * act only when the flag changes, case 4 restarts or cancels a delayed expiry, and the default
 * case may refresh a camera session.
 */
package app.camera.control;

import android.os.Handler;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.actions.ActionWrapper;
import app.callbacks.CallbackRunnable;
import app.camera.executor.TaskExecutor;
import app.camera.futures.FutureHelpers;
import app.camera.impl.CameraController;
import app.camera.impl.CameraSession;
import app.futures.FutureAdapters;
import app.playback.ListenerHolder;
import app.player.OptionChangedEvent;
import app.player.PlayerController;
import app.player.PlayerListener;
import app.player.SessionState;
import app.preferences.PreferenceHolder;
import app.receiver.MultiEventReceiver;
import app.timers.ExpiryRunnable;
import app.version.VersionInfo;

import makeup.MakeupBeforeAfterView;

import tasks.ProgressStep;

public final class FlagUpdateTask implements Runnable {
   public final boolean value;
   public final int type;
   public final Object target;

   public FlagUpdateTask(Object target, boolean value, int type) {
      this.type = type;
      this.target = target;
      this.value = value;
   }

   public final void run() {
      switch(this.type) {
      case 0:
         CameraOptionsHolder holder = (CameraOptionsHolder)this.target;
         boolean active = this.value;
         // Acts only on a change, so repeating the current value does nothing. Turning on pushes
         // options that arrived while inactive through a non-cancellable future whose listener
         // runs on the holder's executor, then clears pendingUpdate so they are not pushed twice.
         if (holder.active != active) {
            holder.active = active;
            if (active) {
               if (holder.pendingUpdate) {
                  CameraController control = (CameraController)holder.target;
                  FutureHelpers.nonCancellable(FutureAdapters.toFuture(new ActionWrapper(control, 29))).addListener(new CallbackRunnable(holder, 9), (TaskExecutor)holder.executor);
                  holder.pendingUpdate = false;
               }
            } else {
               // Turning off fails the waiting request with OperationCanceledException and drops
               // the completer, so it is not failed again later.
               CameraControl.OperationCanceledException error = new CameraControl.OperationCanceledException("The camera control has became inactive.");
               CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer)holder.completer;
               if (completer != null) {
                  completer.setException(error);
                  holder.completer = null;
               }
            }
         }
         break;
      case 1:
         ListenerHolder listenerHolder = (ListenerHolder)this.target;
         boolean enabled = this.value;
         PlayerListener listener = (PlayerListener)listenerHolder.listener;
         int sdkInt = VersionInfo.sdkInt;
         PlayerController player = listener.player;
         // Event 23 is sent only when the flag really changes, so equal values produce no event.
         if (player.optionEnabled != enabled) {
            player.optionEnabled = enabled;
            player.listeners.sendEvent(23, new OptionChangedEvent(enabled));
         }
         break;
      case 2:
         ProgressStep step = (ProgressStep)this.target;
         boolean stepEnabled = this.value;
         // Cases 2 and 3 pass the flag straight to their control's setEnabled.
         step.control.setEnabled(stepEnabled);
         break;
      case 3:
         PreferenceHolder preferences = (PreferenceHolder)this.target;
         boolean preferenceEnabled = this.value;
         preferences.control.setEnabled(preferenceEnabled);
         break;
      case 4:
         MultiEventReceiver receiver = (MultiEventReceiver)this.target;
         boolean keepActive = this.value;
         SessionState state = (SessionState)receiver.state;
         state.active = keepActive;
         if (state.running) {
            Handler handler = (Handler)state.handler;
            // A null token removes every pending callback and message on this handler, not just
            // the expiry task. When active, the expiry is re-posted 300000 ms (five minutes) out,
            // so each true call restarts the full delay and a false call cancels it.
            handler.removeCallbacksAndMessages((Object)null);
            if (state.active) {
               handler.postDelayed((ExpiryRunnable)state.expiryTask, 300000L);
            }
         }
         break;
      case 5:
         MakeupBeforeAfterView.setToggled((MakeupBeforeAfterView)this.target, this.value);
         break;
      default:
         // Reached by any type other than 0 to 5. Turning active on refreshes the session with
         // update(false) only while its state is 4.
         CameraSession session = (CameraSession)this.target;
         boolean sessionActive = this.value;
         session.active = sessionActive;
         if (sessionActive && session.state == 4) {
            session.update(false);
         }
      }

   }
}
