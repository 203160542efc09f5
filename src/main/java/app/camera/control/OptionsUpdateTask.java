/*
 * Runs on the holder's executor to install a new options request. The branch for a nonzero type
 * and the branch for type 0 take the same steps: fail any waiting completer, store the new one,
 * and push to the camera now if active, or else leave pendingUpdate set for FlagUpdateTask. At
 * most one completer waits at a time.
 */
package app.camera.control;

import androidx.camera.core.CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.actions.ActionWrapper;
import app.callbacks.CallbackRunnable;
import app.camera.executor.TaskExecutor;
import app.camera.futures.FutureHelpers;
import app.camera.impl.CameraController;
import app.futures.FutureAdapters;

public final class OptionsUpdateTask implements Runnable {
   public final CallbackToFutureAdapter.Completer completer;
   public final int type;
   public final CameraOptionsHolder holder;

   public OptionsUpdateTask(CameraOptionsHolder holder, CallbackToFutureAdapter.Completer completer, int type) {
      this.type = type;
      this.holder = holder;
      this.completer = completer;
   }

   public final void run() {
      int kind = this.type;
      CameraOptionsHolder target;
      CallbackToFutureAdapter.Completer previous;
      if (kind != 0) {
         target = this.holder;
         // Set before the active check so that, if the holder is inactive, FlagUpdateTask finds
         // the flag and pushes once active turns on.
         target.pendingUpdate = true;
         CameraControl.OperationCanceledException error = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
         previous = (CallbackToFutureAdapter.Completer)target.completer;
         // The superseded request is failed rather than left open, so its caller sees
         // OperationCanceledException.
         if (previous != null) {
            previous.setException(error);
            target.completer = null;
         }

         target.completer = this.completer;
         // When active, the push starts at once and pendingUpdate returns to false, while the new
         // completer stays in the holder.
         if (target.active) {
            CameraController control = (CameraController)target.target;
            FutureHelpers.nonCancellable(FutureAdapters.toFuture(new ActionWrapper(control, 29))).addListener(new CallbackRunnable(target, 9), (TaskExecutor)target.executor);
            target.pendingUpdate = false;
         }
      } else {
         target = this.holder;
         target.pendingUpdate = true;
         CameraControl.OperationCanceledException clearError = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
         previous = (CallbackToFutureAdapter.Completer)target.completer;
         if (previous != null) {
            previous.setException(clearError);
            target.completer = null;
         }

         target.completer = this.completer;
         if (target.active) {
            CameraController control = (CameraController)target.target;
            FutureHelpers.nonCancellable(FutureAdapters.toFuture(new ActionWrapper(control, 29))).addListener(new CallbackRunnable(target, 9), (TaskExecutor)target.executor);
            target.pendingUpdate = false;
         }
      }

   }
}
